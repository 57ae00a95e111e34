/*
 * Wraps a list of picture update requests so that several data-set pictures can be updated in one
 * call.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class OpenAiDataSetBatchUpdatePictureRequest implements Serializable {
    /**
     * 待更新图片列表
     */
    private List<OpenAiDataSetUpdatePictureRequest> list;
}
