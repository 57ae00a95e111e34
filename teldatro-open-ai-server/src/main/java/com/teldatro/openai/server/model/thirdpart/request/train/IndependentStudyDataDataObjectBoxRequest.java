/*
 * Holds four integer box bounds; each is a nullable Integer, so an unset coordinate stays null.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import java.io.Serializable;

import lombok.Data;

@Data
public class IndependentStudyDataDataObjectBoxRequest implements Serializable {

    private Integer xmin;

    private Integer ymin;

    private Integer xmax;

    private Integer ymax;
}
