package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

/**
 * Any non-null isRead marks the picture read; its value itself is not used.
 */
@Data
public class OpenAiDataSetUpdatePictureRequest implements Serializable {
    /**
     * 图片id
     */
    private Long id;

    /**
     * 标注信息，JSON 数组字符串
     */
    private String markInfo;

    /**
     * 是否已读，不为空时置为已读
     */
    private Integer isRead;
}
