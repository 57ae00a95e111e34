/*
 * Adds no fields to OpenAiSnapshootModelResponse, so it carries the same snapshot row, test items,
 * labels, data sets and logs; callSuper brings all inherited fields into equals, hashCode and
 * toString.
 */
package com.teldatro.openai.sdk.model.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * 算法快照详情：服务端按 /snapshoot/detail 组装的快照信息，字段与 {@link OpenAiSnapshootModelResponse} 相同
 */
@Data
@SuperBuilder
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class OpenAiForeignSnapshootDetailResponse extends OpenAiSnapshootModelResponse {

    private static final long serialVersionUID = 1L;
}
