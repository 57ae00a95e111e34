/*
 * Serializable request pairing a deploy platform with an enterprise id for listing snapshots;
 * Lombok supplies its accessors, constructors and builder.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Both fields start null with the no-args constructor; the all-args order is deployPlatform,
 * enterpriseId.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignPlatformSnapshotListRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
    * 部署平台
    */
    private String deployPlatform;
    /**
    * 企业id
    */
    private Integer enterpriseId;
}
