/*
 * Request body for the snapshot item call, selecting the items of one algorithm code at one
 * version.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *根据算法code与版本获取指定算法指定版本的快照item列表数据
 *
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class OpenAiForeignBatchSnapshootItemInfoListRequest implements Serializable {

    /**
     * Pins the Java serialization version rather than letting it be derived from the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 算法code
     */
    private String algoCode;

    /**
     * 版本
     */
    private String version;
}
