/*
 * Serializable holder for a single algoCode string, with Lombok-generated accessors.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import lombok.Data;

import java.io.Serializable;

@Data
public class IndependentStudyLatestLabelRequest implements Serializable {

    private String algoCode;

}
