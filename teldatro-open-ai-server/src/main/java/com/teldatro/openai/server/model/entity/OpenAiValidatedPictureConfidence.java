/*
 * Keeps the recognition result for one validation picture in open_ai_validated_picture_confidence,
 * linked by pictureId, configId, snapshotId and enterpriseId. markInfo holds the result as JSON
 * text and confidence holds the score as a BigDecimal. The row also tracks the creator's id along
 * with creation and update times.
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
import java.time.LocalDateTime;

/**
 * <p>
 * 模型验证图片识别结果（置信度）表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_validated_picture_confidence")
public class OpenAiValidatedPictureConfidence implements Serializable {

    /**
     * Explicit version 1, so Java serialization does not derive a version from the field list.
     */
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
     * 验证配置id
     */
    private Long configId;

    /**
     * 验证图片id
     */
    private Long pictureId;

    /**
     * 识别结果，JSON 文本
     */
    private String markInfo;

    /**
     * 置信度
     */
    private BigDecimal confidence;

    /**
     * 创建用户id
     */
    private Integer createId;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
}
