/*
 * Request body holding a single algorithm code, with accessors generated by Lombok.
 */
package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class BasicLocalRequest implements Serializable {
    /**
     * 算法标识
     */
    private String algoCode;
}
