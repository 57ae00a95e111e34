/*
 * Combines one train description with a list of image URL entries into one serializable body; both
 * constructors are generated, so either field may be left null.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IndependentStudyDataRequest implements Serializable {

    private IndependentStudyDataTrainRequest train;

    private List<IndependentStudyDataDataUrlRequest> dataUrl;
}
