/*
 * Wraps one train result, so each element of the callback's data list nests its details under
 * train.
 */
package com.teldatro.openai.server.model.thirdpart.response.train;

import java.io.Serializable;
import lombok.Data;

@Data
public class IndependentStudyDataCallbackResponse implements Serializable {
    private IndependentStudyDataTrainResponse train;
}
