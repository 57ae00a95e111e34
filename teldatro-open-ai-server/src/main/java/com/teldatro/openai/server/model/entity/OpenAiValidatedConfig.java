/*
 * Saves a model validation configuration in open_ai_validated_config for an enterprise and a
 * snapshot, which this class keys by snapshotId. It records whether advanced settings apply
 * (isAdvanced), the IoU threshold iouThres as a BigDecimal and the image size imgsz.
 * OpenAiValidatedPicture and OpenAiValidatedPictureConfidence point back to a row through
 * configId.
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
 * 模型验证配置表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_validated_config")
public class OpenAiValidatedConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 快照id
     */
    private Long snapshotId;

    /**
     * 是否进阶配置
     */
    private Integer isAdvanced;

    /**
     * iou阈值
     */
    private BigDecimal iouThres;

    /**
     * 图片尺寸
     */
    private Integer imgsz;

    /**
     * 创建用户id
     */
    private Integer createId;
}
