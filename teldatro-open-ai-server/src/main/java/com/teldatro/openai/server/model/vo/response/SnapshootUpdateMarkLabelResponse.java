/*
 * A mark label's id and name, with a builder and both no-argument and all-arguments constructors
 * generated by Lombok, so Jackson can create it through the no-argument one.
 */
package com.teldatro.openai.server.model.vo.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 报告标签下关联的标注标签
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SnapshootUpdateMarkLabelResponse implements Serializable {

    /**
     * Pinned Java serialization version.
     */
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
