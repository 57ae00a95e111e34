/*
 * Carries one model's identifier, version, type, snapshot id and url for a package sync request,
 * with Lombok-generated accessors, builder and constructors.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class SyncArithmeticPackageRequest implements Serializable {
    private String modelIdentifier;

    private String modelVersion;

    private String type;

    private Long snapshootId;

    private String url;
}
