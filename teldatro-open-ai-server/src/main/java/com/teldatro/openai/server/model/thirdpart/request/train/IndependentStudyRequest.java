/*
 * Holds the data and settings of a training request as a serializable bean whose accessors,
 * equals, hashCode and toString come from Lombok; beside the data list it carries epoch, batch
 * size, learning rate and flags coded by two enums.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import com.teldatro.openai.server.common.constant.IsOpenModelEnum;
import com.teldatro.openai.server.common.constant.IsOtherModelEnum;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class IndependentStudyRequest implements Serializable {

    /**
     * These defaults apply only through the no-args constructor; the all-args constructor
     * overwrites every field with its arguments, null included.
     */
    private String other = "";

    private List<IndependentStudyDataRequest> data;

    private Integer otherFlag = IsOtherModelEnum.FALSE.getCode();

    private String type;

    private Integer isOpen = IsOpenModelEnum.TRUE.getCode();

    private Long snapshotId;

    private Integer epoch;

    private Integer batchSize;

    /**
     * BigDecimal keeps the learning rate as an exact decimal, so 0.001 is not rounded as a double
     * would be.
     */
    private BigDecimal learnRate;

    private Integer trainWay;

    private String basicVersion;

    private String modelacc;

    private Integer imgsz;

    private String optimizer;

}
