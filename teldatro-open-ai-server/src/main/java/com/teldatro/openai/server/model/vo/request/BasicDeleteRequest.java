/*
 * Request body carrying only the algorithm code of the item to delete.
 */
package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class BasicDeleteRequest implements Serializable {
    /**
     * 算法标识
     */
    private String algoCode;
}
