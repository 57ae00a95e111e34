/*
 * Request body for the basic list call, carrying several algorithm codes to look up in one batch.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询算法id/code与标签支持的标注类型信息，包含标签对应的模型code，推送模型
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenAiForeignBasicListRequest implements Serializable {
    /**
     * Pins the Java serialization version so the runtime does not compute one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 算法code
     */
    private List<String> algoCodes;
}
