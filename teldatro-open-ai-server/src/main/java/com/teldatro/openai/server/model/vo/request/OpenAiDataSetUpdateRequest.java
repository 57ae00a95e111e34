/*
 * Carries a data set id and the name to set on that data set when updating it.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class OpenAiDataSetUpdateRequest implements Serializable {
    /**
     * 数据集id
     */
    private Long id;

    /**
     * 数据集名称
     */
    private String name;
}
