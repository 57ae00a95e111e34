/*
 * Wraps one train description in a single train field; Lombok's @Data generates its accessors,
 * equals and hashCode.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import java.io.Serializable;

import lombok.Data;

@Data
public class IndependentStudyDataCallbackRequest implements Serializable {

    private IndependentStudyDataTrainRequest train;

}
