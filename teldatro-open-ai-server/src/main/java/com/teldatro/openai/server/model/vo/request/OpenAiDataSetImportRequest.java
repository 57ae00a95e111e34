package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * dataLabel is a JSON array held as a string, as in the add request; it is merged with the set's
 * labels.
 */
@Data
public class OpenAiDataSetImportRequest implements Serializable {
    /**
     * 数据集id
     */
    private Long id;

    /**
     * 数据类型
     */
    private Integer dataType;

    /**
     * 数据标签，JSON 数组字符串
     */
    private String dataLabel;

    /**
     * 图片列表
     */
    private List<OpenAiDataSetPictureAddRequest> pictures;
}
