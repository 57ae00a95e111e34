/*
 * One report label with its name, remark and status, plus the mark labels tied to it. Lombok
 * generates the builder and both constructors, and markLabelList stays null unless it is set.
 */
package com.teldatro.openai.server.model.vo.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * 测试项下的报告标签及其关联的标注标签
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SnapshootUpdateReportLabelResponse implements Serializable {

    /**
     * Pinned Java serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 报告标签名称
     */
    private String name;

    /**
     * 报告标签备注
     */
    private String remark;

    /**
     * 报告标签状态
     */
    private Integer status;

    /**
     * 关联的标注标签列表
     */
    private List<SnapshootUpdateMarkLabelResponse> markLabelList;
}
