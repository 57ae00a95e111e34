/*
 * One annotated object on a picture: a label name and its box. A picture's markInfo text is a JSON
 * array of these objects.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import lombok.Data;

import java.io.Serializable;

/**
 * 图片上的一个标注对象：标签名称及其标注框（图片的 markInfo 为该对象的 JSON 数组）
 */
@Data
public class IndependentStudyDataDataObjectRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标签名称
     */
    private String name;

    /**
     * 标注框坐标
     */
    private IndependentStudyDataDataObjectBoxRequest box;
}
