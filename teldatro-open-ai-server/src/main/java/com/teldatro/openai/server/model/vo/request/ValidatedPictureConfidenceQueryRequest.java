/*
 * Identifies one picture by id together with a confidence value to query it with.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class ValidatedPictureConfidenceQueryRequest implements Serializable {

    /**
     * 图片id
     */
    private Long pictureId;

    /**
     * 置信度
     */
    private Double confidence;
}
