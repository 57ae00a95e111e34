/*
 * Serializable Lombok data holder carrying an algorithm code, a version and an address, with
 * generated accessors, equality, builder and constructors.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class IntegrationPaasModelRequest implements Serializable {

    private String algoCode;

    private String version;

    private String address;
}
