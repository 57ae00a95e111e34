/*
 * Serializable request that names a snapshot by id, lists dataset ids and carries training
 * settings such as epoch, batch size, learning rate and optimizer.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SnapshootTrainRequest implements Serializable {

    private Long snapshotId;

    private List<Long> dataSetIdList;

    private Integer epoch;

    private Integer batchSize;

    /**
     * BigDecimal keeps the learning rate as an exact decimal rather than a binary floating-point
     * value.
     */
    private BigDecimal learnRate;

    private Integer trainWay;

    private String basicVersion;

    private Integer resolution;

    private Integer imgsz;

    private String optimizer;
}
