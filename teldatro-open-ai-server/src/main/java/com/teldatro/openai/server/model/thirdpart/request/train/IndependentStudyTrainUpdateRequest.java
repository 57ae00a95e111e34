/*
 * Serializable bean of training-update settings tied to a snapshotId, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Data
public class IndependentStudyTrainUpdateRequest implements Serializable {

    private Long snapshotId;

    private Integer epoch;

    private Integer batchSize;

    /**
     * BigDecimal keeps the learning rate as an exact decimal value.
     */
    private BigDecimal learnRate;

    private List<Long> dataSetIdList;

    private Integer trainWay;

    private String basicVersion;

    private Integer resolution;

    private Integer imgsz;

    private String optimizer;

}
