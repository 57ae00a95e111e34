/*
 * Query for snapshots filtered by channel and enterprise id, with Lombok-generated accessors.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class SnapshootChannelListRequest implements Serializable {

    private Integer channel;
    /**
     * 企业id
     */
    private Integer enterpriseId;
}
