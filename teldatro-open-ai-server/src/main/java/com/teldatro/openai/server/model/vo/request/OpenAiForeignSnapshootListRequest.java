/*
 * Query parameters for listing snapshots by algorithm code, enterprise and version string. Lombok
 * supplies accessors, constructors and a builder.
 */
package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenAiForeignSnapshootListRequest implements Serializable {

    /**
     * A fixed serial version keeps the serialized form compatible across recompiles.
     */
    private static final long serialVersionUID = 1L;

    private String algoCode;

    private Integer enterpriseId;

    private String version;
}
