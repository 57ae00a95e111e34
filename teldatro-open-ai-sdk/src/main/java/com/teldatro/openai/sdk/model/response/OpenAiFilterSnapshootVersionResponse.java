/*
 * Adds no fields to OpenAiSnapshootLatestVersionResponse, so it carries the same row under its own
 * type; callSuper makes equals, hashCode and toString use the inherited fields.
 */
package com.teldatro.openai.sdk.model.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * 按版本号表达式筛选出的快照：与 {@link OpenAiSnapshootLatestVersionResponse} 同为快照表的一行
 */
@Data
@SuperBuilder
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class OpenAiFilterSnapshootVersionResponse extends OpenAiSnapshootLatestVersionResponse {

    private static final long serialVersionUID = 1L;
}
