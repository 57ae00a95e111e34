/*
 * Describes one trained model: its owning ids, identifier, version, image and class counts, labels
 * and a URL.
 */
package com.teldatro.openai.server.model.thirdpart.response.train;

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
public class IndependentStudyDataTrainResponse implements Serializable {
    private Integer enterpriseId;
    private Integer serverId;
    private String modelIdentifier;

    /**
     * 训练的模型版本号
     */
    private String modelVersion;
    private Integer imageNumber;
    private Integer classes;
    private List<String> labels;
    private String url;
}
