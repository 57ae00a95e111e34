/*
 * Serializable query condition made of an algorithm code, an enterprise id and the current
 * version; the batch request holds a list of these.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignSnapshootListRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
    * 算法编码
    */
    private String algoCode;
    /**
    * 企业id
    */
    private Integer enterpriseId;
    /**
    * 当前镜像版本
    */
    private String version;
}
