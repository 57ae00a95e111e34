/*
 * Request object carrying one deployment type. Lombok generates accessors, both constructors and a
 * builder, and the boxed field is null when it is not set.
 */
package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenAiCategoryRequest implements Serializable {
    /**
     * 部署类型
     */
    private Integer deployType;
}
