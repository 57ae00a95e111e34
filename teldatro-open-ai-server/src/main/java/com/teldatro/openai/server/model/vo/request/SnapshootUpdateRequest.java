/*
 * Carries the values sent to update an algorithm snapshoot. These include its code, confidence,
 * configuration and upload data types, model property, channel, category, icon, picture, training
 * way, basic version and a nested list of test item updates. Callers can build it fluently or let
 * a deserializer fill it through the Lombok setters.
 */
package com.teldatro.openai.server.model.vo.request;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SnapshootUpdateRequest implements Serializable {

    /**
     * Keep this fixed so serialized instances stay compatible across recompiles.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 算法标识
     */
    private String algoCode;

    /**
     * 置信度
     */
    private BigDecimal confidence;

    /**
     * 配置配置项
     */
    private String configTypes;

    /**
     * 使用数据类型
     */
    private String uploadDataTypes;

    /**
     * 模型属性
     */
    private Integer modelProperty;

    /**
     * 投放渠道
     */
    private Integer channel;

    /**
     * 模型分类id
     */
    private Long modelCategory;

    /**
     * 标注图片绘制logo
     */
    private String icon;

    /**
     * 镜像id
     */
    private String picture;

    /**
     * 预测目标
     */
    private List<SnapshootTestItemUpdateRequest> testItemList;

    /**
     * 训练方式
     */
    private Integer trainWay;

    /**
     * 基础版本
     */
    private String basicVersion;
}
