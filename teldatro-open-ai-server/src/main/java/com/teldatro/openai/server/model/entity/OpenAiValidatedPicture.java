/*
 * Stores each picture uploaded for model validation in open_ai_validated_picture by its url. Each
 * row is tied to the enterprise, the snapshot and the validation config (configId), and records
 * the uploader's id in createId. Its id becomes pictureId in OpenAiValidatedPictureConfidence,
 * where the recognition result for the picture is kept.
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

/**
 * <p>
 * 模型验证图片表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_validated_picture")
public class OpenAiValidatedPicture implements Serializable {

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
     * 图片地址
     */
    private String url;

    /**
     * 创建用户id
     */
    private Integer createId;
}
