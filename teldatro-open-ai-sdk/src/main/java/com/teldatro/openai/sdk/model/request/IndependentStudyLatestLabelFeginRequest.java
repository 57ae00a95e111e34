/*
 * Request body for the latest-label call, selecting snapshots by channel code and enterprise id.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class IndependentStudyLatestLabelFeginRequest implements Serializable {

    /**
     * 算法对应的通道编码
     */
    private Integer channel;

    /**
     * 企业id
     */
    private Integer enterpriseId;

}
