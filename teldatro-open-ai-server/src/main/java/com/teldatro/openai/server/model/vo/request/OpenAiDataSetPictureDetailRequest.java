/*
 * Names by id the one data set picture whose detail is requested.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class OpenAiDataSetPictureDetailRequest implements Serializable {
    /**
     * 图片id
     */
    private Long id;
}
