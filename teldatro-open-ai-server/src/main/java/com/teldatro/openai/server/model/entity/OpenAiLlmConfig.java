/*
 * Holds one row of open_ai_llm_config, the large-model settings for an algorithm identified by
 * algoCode: the model address in llmUrl, a modelChecking flag, an areaType and promptList.
 * promptList is stored as raw JSON array text, for example [{"prompt":"a","pictureList":["url"]}],
 * and the entity itself does no parsing of it.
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
 * 算法大模型配置表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_llm_config")
public class OpenAiLlmConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 模型校验
     */
    private Integer modelChecking;

    /**
     * 大模型地址
     */
    private String llmUrl;

    /**
     * 区域类型
     */
    private String areaType;

    /**
     * 提词列表，JSON 数组文本，例如：[{"prompt":"a","pictureList":["url"]}]
     */
    private String promptList;
}
