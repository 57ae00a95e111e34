/*
 * Stores training metrics for a snapshot in open_ai_snapshoot_gms_log: precision, recall, mAP and
 * the epoch they belong to. Each metric is a BigDecimal, so decimal values keep their exact
 * digits. For the field mAp, Lombok generates the accessors getMAp and setMAp.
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
import java.math.BigDecimal;

/**
 * <p>
 * 快照 GMS 训练日志表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_snapshoot_gms_log")
public class OpenAiSnapshootGmsLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 精确率
     */
    private BigDecimal precisions;

    /**
     * 召回率
     */
    private BigDecimal recall;

    /**
     * mAP
     */
    private BigDecimal mAp;

    /**
     * 训练轮次
     */
    private BigDecimal epoch;
}
