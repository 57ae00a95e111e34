/*
 * Serializable bean for one model-sign row of id, code and name, built with Lombok's builder or
 * either constructor; nothing here checks the values.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 模型标记（平台位）：服务端 open_ai_model_sign 表的一行
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiModelSignResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 标记编码
     */
    private String code;

    /**
     * 标记名称
     */
    private String name;
}
