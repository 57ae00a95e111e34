/*
 * Carries one model snapshot out to API clients as a flat bean: identity and version, integer
 * status and type codes, training settings and progress, deployment details, three timestamps, and
 * nested lists of test items, mark labels, data sets and training logs, along with counts and a
 * label set that sum up the training data. Lombok supplies accessors, equals, hashCode and a
 * builder, while the written toString replaces the generated one. deployTime, createTime and
 * callbackTime go to JSON as "yyyy-MM-dd HH:mm:ss" strings and bind from request parameters in the
 * same pattern. The class only holds values; callers fill every field, including the summary
 * counts, which nothing here derives from dataSetList.
 */
package com.teldatro.openai.server.model.vo.response;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootGmsLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.format.annotation.DateTimeFormat;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiSnapshootModelResponse implements Serializable {

    /**
     * A fixed serial version stops Java serialization from computing one from the class shape, so
     * adding or removing fields does not by itself make earlier serialized instances unreadable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 名称
     */
    private String name;

    /**
     * 模型类型
     */
    private Integer modelType;

    /**
     * 版本名称
     */
    private String version;

    /**
     * 模型归属的算法
     */
    private Integer arithmetic;

    /**
     * 模型状态
     */
    private Integer status;

    /**
     * 部署状态
     */
    private Integer deployStatus;

    /**
     * 训练类型
     */
    private Integer trainType;

    /**
     * 训练进度
     */
    private BigDecimal trainProgress = BigDecimal.ZERO;

    /**
     * 训练方式
     */
    private Integer trainWay;

    /**
     * 基础版本
     */
    private String basicVersion;

    /**
     * 分辨率
     */
    private Integer resolution;

    /**
     * imgsz
     */
    private Integer imgsz;

    /**
     * 优化器
     */
    private String optimizer;

    /**
     * 模型大小
     */
    private Double size;

    /**
     * 部署方式
     */
    private Integer deployType;

    /**
     * 部署时间
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime deployTime;

    /**
     * 导入模型包
     */
    private String importPackage;

    /**
     * 版本描述
     */
    private String remark;

    /**
     * 文件下载地址
     */
    private String url;

    /**
     * 创建时间
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    /**
     * 回调时间
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime callbackTime;

    /**
     * 创建人
     */
    private Integer createUser;

    /**
     * 置信度
     */
    private BigDecimal confidence;

    /**
     * 配置类型
     */
    private String configTypes;

    /**
     * 上传数据类型
     */
    private String uploadDataTypes;

    /**
     * 模型属性
     */
    private Integer modelProperty;

    /**
     * 模型渠道
     */
    private Integer channel;

    /**
     * 模型种类
     */
    private Long modelCategory;

    /**
     * 模型种类名称
     */
    private String modelCategoryName;

    /**
     * 模型封面icon
     */
    private String icon;

    /**
     * 模型封面图片
     */
    private String picture;

    /**
     * 训练轮次
     */
    private Integer epoch;

    /**
     * 批量数
     */
    private Integer batchSize;

    /**
     * 学习率
     */
    private BigDecimal learnRate;

    /**
     * 测试集列表
     */
    private List<SnapshootUpdateTestItemResponse> testItemList;

    /**
     * 待标注标签
     */
    private List<OpenAiSnapshootMarkLabel> markLabels;

    /**
     * 训练数据列表
     */
    private List<OpenAiDataSetResponse> dataSetList;

    /**
     * 训练数据-总数据量
     */
    private Integer totalNum;

    /**
     * 训练数据-类别
     */
    private Set<String> totalLabels;

    /**
     * 训练数据-图片数
     */
    private Integer pictureNum;

    /**
     * 训练数据-标签数
     */
    private Integer totalLabelsNum;

    /**
     * gms训练日志
     */
    private List<OpenAiSnapshootGmsLog> logs = new ArrayList<>();

    /**
     * 是否通知
     */
    private Integer isNotice;

    /**
     * 配置校验
     */
    private Integer isValidated;

    /**
     * Prints the fields of OpenAiSnapshootModel.toString(), in its order. name, the other training
     * settings, deployTime, createUser, the counts and every list or set are left out, so output
     * stays one short line whatever the collections hold.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so no null checks are needed
        // here. The prefix is the literal OpenAiSnapshootModel, not this class's name. The
        // timestamps appear through LocalDateTime.toString, with a T between date and time, not in
        // the JSON pattern above. BigDecimal values such as learnRate print through their own
        // toString, so a rate set as 0.0010 keeps its trailing zero.
        return "OpenAiSnapshootModel{" +
                "id = " + id +
                ", algoCode = " + algoCode +
                ", modelType = " + modelType +
                ", version = " + version +
                ", arithmetic = " + arithmetic +
                ", status = " + status +
                ", deployStatus = " + deployStatus +
                ", importPackage = " + importPackage +
                ", remark = " + remark +
                ", url = " + url +
                ", createTime = " + createTime +
                ", callbackTime = " + callbackTime +
                ", confidence = " + confidence +
                ", configTypes = " + configTypes +
                ", uploadDataTypes = " + uploadDataTypes +
                ", modelProperty = " + modelProperty +
                ", channel = " + channel +
                ", modelCategory = " + modelCategory +
                ", icon = " + icon +
                ", picture = " + picture +
                ", epoch = " + epoch +
                ", batchSize = " + batchSize +
                ", learnRate = " + learnRate +
                "}";
    }
}
