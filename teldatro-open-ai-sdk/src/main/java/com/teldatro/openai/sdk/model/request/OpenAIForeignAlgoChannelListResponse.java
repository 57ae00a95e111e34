/*
 * Serializable value of three fields, made through Lombok's builder, the all-field constructor in
 * field order, or setters; nothing here checks them, so any field may be null.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 按算法编码查询的结果：每个算法编码一条，取其最新快照的渠道
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAIForeignAlgoChannelListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法编码
     */
    private String algoCode;

    /**
     * 模型名称
     */
    private String name;

    /**
     * 模型渠道（最新快照的渠道）
     */
    private Integer channel;
}
