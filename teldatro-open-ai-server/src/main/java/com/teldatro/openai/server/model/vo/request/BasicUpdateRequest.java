/*
 * Request to rename the model identified by algoCode to the given name.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class BasicUpdateRequest implements Serializable {
    /**
     * 算法标识
     */
    private String algoCode;

    /**
     * 模型名称
     */
    private String name;
}
