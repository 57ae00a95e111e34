/*
 * Snapshot row and base of OpenAiSnapshootModelResponse and, through it,
 * OpenAiForeignSnapshootDetailResponse. @SuperBuilder lets those subclass builders set these
 * fields too, and Lombok needs every class in that chain to keep @SuperBuilder. There is no
 * all-field constructor, so instances come from a builder or from the no-argument constructor plus
 * setters. Next to OpenAiSnapshootLatestVersionResponse it adds modelCategoryName and lacks
 * syncPaas and syncGms. Coded Integer fields such as status, deployStatus and channel pass through
 * unchecked.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * 某渠道、某企业可用的最新快照：服务端 selectLatestChannelList 查出的快照行（带模型名称）。
 * 时间字段以服务端 JSON 中的文本接收（yyyy-MM-dd HH:mm:ss）。
 */
@Data
@SuperBuilder
@NoArgsConstructor
public class AlgoPlatformListResponse implements Serializable {

    /**
     * Fixed at 1, so Java serialization matches classes by this number rather than by a hash
     * computed from the fields; a field change here goes undetected unless the number is changed
     * by hand.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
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
    private BigDecimal trainProgress;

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
    private String deployTime;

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
    private String createTime;

    /**
     * 回调时间
     */
    private String callbackTime;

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
     * 是否通知
     */
    private Integer isNotice;

    /**
     * 配置校验
     */
    private Integer isValidated;
}
