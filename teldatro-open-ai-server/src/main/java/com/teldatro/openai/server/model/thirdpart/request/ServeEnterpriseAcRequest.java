/*
 * Request body pairing a model, by numeric id or identifier, with a use flag, built through
 * Lombok's builder or constructors.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;

/**
 * 服务请求
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class ServeEnterpriseAcRequest implements Serializable {

    private static final long serialVersionUID = 3345463757662088772L;

    private Integer modelId;

    private String modelIdentifier;

    /**
     * 0 未使用 1 使用
     */
    private Integer isUse ;

    /**
     * Lets callers flag a model by identifier alone, leaving modelId null; the builder still goes
     * through the all-arguments constructor.
     */
    public ServeEnterpriseAcRequest(String modelIdentifier, Integer isUse) {
        this.modelIdentifier = modelIdentifier;
        this.isUse = isUse;
    }
}
