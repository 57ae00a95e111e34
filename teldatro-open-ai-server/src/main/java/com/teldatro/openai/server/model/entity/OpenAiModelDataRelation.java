/*
 * Links a snapshot (snapshootId, with its algoCode and version stored alongside) to a training
 * data set (dataSetId) in open_ai_model_data_relation. status tracks training of that pairing: 0
 * waiting, 1 training, 2 succeeded, 3 failed and 4 being created.
 */
package com.teldatro.openai.server.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 快照与训练数据集的关系表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_model_data_relation")
public class OpenAiModelDataRelation implements Serializable {

    /**
     * Kept at 1 so previously serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 数据集id
     */
    private Long dataSetId;

    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 快照版本
     */
    private String version;

    /**
     * 训练状态，0=待训练，1=训练中，2=成功，3=失败，4=创建中
     */
    private Integer status;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;
}
