/*
 * Describes a training job: enterprise and server ids, model identifier and version, image and
 * class counts, label names and a url. Instances come from Lombok's constructors, its builder, or
 * the static build factory.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class IndependentStudyDataTrainRequest implements Serializable {

    private Integer enterpriseId;

    private Integer serverId;

    private String modelIdentifier;

    private String modelVersion;

    private Integer imageNumber;

    private Integer classes;

    private List<String> labels;

    private String url;

    /**
     * Sets only six of the eight fields, so serverId and url are left null; callers can fill them
     * afterwards through the generated setters. classes and labels are stored as given, with
     * nothing relating the count to the list size.
     */
    public static IndependentStudyDataTrainRequest build(Integer enterpriseId, String modelIdentifier, String modelVersion, Integer imageNumber,
                                                  Integer classes, List<String> labels) {
        return IndependentStudyDataTrainRequest.builder()
                .enterpriseId(enterpriseId)
                .modelIdentifier(modelIdentifier)
                .modelVersion(modelVersion)
                .imageNumber(imageNumber)
                .classes(classes)
                .labels(labels)
                .build();
    }
}
