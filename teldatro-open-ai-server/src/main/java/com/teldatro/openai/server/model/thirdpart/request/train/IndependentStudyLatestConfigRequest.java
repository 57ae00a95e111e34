/*
 * Carries a numeric id and an algoCode string as a serializable Lombok bean.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import java.io.Serializable;

import lombok.Data;

@Data
public class IndependentStudyLatestConfigRequest implements Serializable {

    private Long id;

    private String algoCode;
}
