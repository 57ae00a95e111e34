/*
 * Carries a model identifier and version as a serializable bean, built either through Lombok's
 * builder or through its no-arg or all-arg constructor.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class IndependentCancelRequest implements Serializable {

    private String modelIdentifier;

    private String modelVersion;
}
