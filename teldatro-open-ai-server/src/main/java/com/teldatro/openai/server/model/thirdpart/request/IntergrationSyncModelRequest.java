/*
 * Holds one model's data for an integration sync request: identifiers, serve details, images, a
 * list of label requests, channel, url, version and enterprise id, with Lombok-generated
 * accessors, builder and constructors.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class IntergrationSyncModelRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String modelIdentifier;

    private String serveName;

    private Integer serveType;

    private Integer typeId;

    private Integer category;

    private String iconUrl;

    private String imageUrl;

    private List<IntergrationSyncModelLabelRequest> labels;

    private Integer channel;

    private String url;

    private String version;

    /**
     * The 0 initial values here and on frame apply only through the no-argument constructor;
     * Lombok's builder ignores field initializers without a builder default, so builder or
     * all-arguments instances keep what is passed, null if omitted.
     */
    private Integer miniProgram = 0;

    private Integer frame = 0;

    private Integer enterpriseId;

}
