package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

/**
 * One picture of a data set add or import. Field names match the SDK's
 * OpenAiDataSetPictureAddFeginRequest, so the foreign add can copy one into the other.
 */
@Data
public class OpenAiDataSetPictureAddRequest implements Serializable {
    /**
     * 图片名称
     */
    private String name;

    /**
     * 图片地址
     */
    private String url;

    /**
     * 标注信息，JSON 数组文本；为空表示未带标注
     */
    private String markInfo;

    /**
     * 图片格式
     */
    private String format;

    /**
     * 图片大小
     */
    private Long size;

    /**
     * 分辨率
     */
    private String resolutionRatio;
}
