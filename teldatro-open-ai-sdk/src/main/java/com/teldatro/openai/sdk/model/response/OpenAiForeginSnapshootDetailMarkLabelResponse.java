/*
 * Leaf of the snapshot detail labels: OpenAiForeginSnapshootDetailReportLabelResponse holds a list
 * of these, each just an id and a name.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 报表标签对应的一个标注标签
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiForeginSnapshootDetailMarkLabelResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标注标签id
     */
    private Long id;

    /**
     * 标注标签名称
     */
    private String name;
}
