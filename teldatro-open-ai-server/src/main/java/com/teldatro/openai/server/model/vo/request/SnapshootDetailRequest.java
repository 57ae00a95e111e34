package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

/**
 * A snapshot is picked by id, or by algoCode and version; the basic-model detail reads only
 * algoCode.
 */
@Data
public class SnapshootDetailRequest implements Serializable {
    /**
     * 快照id
     */
    private Long id;

    /**
     * 算法标识
     */
    private String algoCode;

    /**
     * 快照版本
     */
    private String version;
}
