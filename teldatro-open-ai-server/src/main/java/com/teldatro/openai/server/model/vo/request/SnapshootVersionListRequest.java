/*
 * Gives the algorithm code whose snapshot versions are to be listed.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class SnapshootVersionListRequest implements Serializable {
    /**
     * 算法标识
     */
    private String algoCode;
}
