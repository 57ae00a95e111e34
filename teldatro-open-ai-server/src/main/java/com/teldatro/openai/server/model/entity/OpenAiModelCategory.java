/*
 * Maps open_ai_model_category, whose id is itself the purpose code carried by a snapshot's model
 * (1 for loss prevention, 2 for operations). Each code is paired with a display typeName and a
 * deployType, which is 1 for AI inference cluster deployment or 2 for edge deployment.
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
 * 平台-算法模型-category分类（1=防损，2=运营）
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_model_category")
public class OpenAiModelCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键，即快照的模型用途分类（1=防损，2=运营）
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 分类名称
     */
    private String typeName;

    /**
     * 部署方式,1=AI推理集群部署，2=边缘部署
     */
    private Integer deployType;
}
