/*
 * Serializable bean for one picture sent with a new data set; @Data gives only a no-argument
 * constructor with setters and getters, and no field, markInfo included, is parsed or checked
 * here.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 新建数据集时随带的一张图片
 */
@Data
public class OpenAiDataSetPictureAddFeginRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 图片名称
     */
    private String name;

    /**
     * 图片地址
     */
    private String url;

    /**
     * 标注信息，JSON 数组文本（每项含标签名 name）；为空表示未带标注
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
