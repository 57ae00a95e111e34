/*
 * Request body for adding a data set. It carries a name, integer-coded mark and data types, a
 * label string and a nested list of picture requests.
 */
package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The boxed Integer fields and the picture list stay null when a request omits them.
 */
@Data
public class OpenAiDataSetAddRequest implements Serializable {
    /**
     * 数据集名称
     */
    private String name;

    /**
     * 标注类型
     */
    private Integer markType;

    /**
     * 数据类型
     */
    private Integer dataType;

    /**
     * 数据标签
     */
    private String dataLabel;

    /**
     * 图片列表
     */
    private List<OpenAiDataSetPictureAddRequest> pictures;
}
