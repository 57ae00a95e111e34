/*
 * Serializable holder pairing an algoCode with trainWay and basicVersion, with Lombok @Data
 * generating its accessors.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import lombok.Data;

import java.io.Serializable;

@Data
public class IndependentStudyTrainVersionRequest implements Serializable {

    private String algoCode;

    private Integer trainWay;

    private String basicVersion;

}
