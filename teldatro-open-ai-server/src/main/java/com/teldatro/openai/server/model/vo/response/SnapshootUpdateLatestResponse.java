/*
 * Groups the training settings for a new training version with the test items it starts from, and
 * Lombok @Data supplies the accessors. Because the settings are copied by property name from the
 * snapshot entity, their names and types have to match the entity's, or those fields stay null
 * after the copy.
 */
package com.teldatro.openai.server.model.vo.response;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 新增训练版本时的训练配置：取算法最近一次部署的快照的训练参数，以及最新的测试项标签。
 * 训练参数由快照实体按同名属性复制而来
 */
@Data
public class SnapshootUpdateLatestResponse implements Serializable {

    /**
     * Pinned Java serialization version; leave it unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 模型版本
     */
    private String version;

    /**
     * 迭代次数
     */
    private Integer epoch;

    /**
     * 批处理大小
     */
    private Integer batchSize;

    /**
     * 学习率
     */
    private BigDecimal learnRate;

    /**
     * 训练方式 1 simporn训练 2 自动训练
     */
    private Integer trainWay;

    /**
     * 基础模型
     */
    private String basicVersion;

    /**
     * 分辨率
     */
    private Integer resolution;

    /**
     * 图片大小
     */
    private Integer imgsz;

    /**
     * 优化器
     */
    private String optimizer;

    /**
     * 最新的测试项及其报告标签、标注标签
     */
    private List<SnapshootUpdateTestItemResponse> itemResponseList;
}
