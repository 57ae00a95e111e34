/*
 * Request body for the snapshot detail call, naming an algorithm code and a version, with Lombok
 * builder, empty and all-field constructors.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class IndependentOpenAiForeignSnapshootDetailRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String algoCode;

    private String version;

}
