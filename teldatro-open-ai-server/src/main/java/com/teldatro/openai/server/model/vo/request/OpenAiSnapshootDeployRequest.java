/*
 * Request for deploying a snapshot, carrying deployment type, model category, name and channel.
 * Lombok generates accessors, constructors and a builder.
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
public class OpenAiSnapshootDeployRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All fields are boxed, so any value left out is null rather than zero.
     */
    private Integer deployType;

    private Integer modelCategory;

    private String name;

    private Integer channel;

}
