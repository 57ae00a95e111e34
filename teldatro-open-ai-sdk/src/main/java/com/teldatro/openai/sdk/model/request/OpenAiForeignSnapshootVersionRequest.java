/*
 * One algorithm code and version pair, the element type of
 * OpenAiForeignBatchSnapshootVersionListRequest's list; both are free strings that nothing here
 * checks.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一个算法编码与版本：选定一个快照
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignSnapshootVersionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法编码
     */
    private String algoCode;

    /**
     * 快照版本
     */
    private String version;
}
