/*
 * Pages the pictures of one data set: page number and page size, plus the id of the data set whose
 * pictures are listed.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class OpenAiDataSetPicturePageRequest implements Serializable {
    /**
     * 页码
     */
    private Integer pageNo;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 数据集id
     */
    private Long dataSetId;
}
