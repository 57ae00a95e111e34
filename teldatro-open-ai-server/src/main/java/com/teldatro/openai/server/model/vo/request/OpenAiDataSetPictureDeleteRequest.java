/*
 * Lists the ids of data set pictures to delete in one request, as a boxed list.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class OpenAiDataSetPictureDeleteRequest implements Serializable {
    /**
     * 图片id列表
     */
    private List<Long> ids;
}
