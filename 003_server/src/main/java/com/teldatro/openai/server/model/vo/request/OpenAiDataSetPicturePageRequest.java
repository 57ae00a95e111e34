package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

/**
 * pageNo and pageSize default to 1 and 10, so a body without them still pages instead of
 * failing on unboxing.
 */
@Data
public class OpenAiDataSetPicturePageRequest implements Serializable {
    /**
     * 页码，默认第1页
     */
    private Integer pageNo = 1;

    /**
     * 每页条数，默认10条
     */
    private Integer pageSize = 10;

    /**
     * 数据集id
     */
    private Long dataSetId;
}
