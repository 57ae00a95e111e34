/*
 * Serializable Lombok data holder carrying an algorithm code, a version and an enterprise id,
 * created through its builder or either constructor.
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
public class IntegrationNoticePaasRequest implements Serializable {

    private String algoCode;

    private String version;

    private Integer enterpriseId;

}
