/*
 * Request body naming the data set to export by its id.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class OpenAiDataSetExportRequest implements Serializable {
    /**
     * 数据集id
     */
    private Long id;
}
