/*
 * One report label with its status and the mark labels it maps to. Lombok's builder leaves
 * markLabelList null unless set, so readers must allow for a null list as well as an empty one.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 测试项下的报表标签及其对应的标注标签
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiForeginSnapshootDetailReportLabelResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 报表标签名称
     */
    private String name;

    /**
     * 报表标签说明
     */
    private String remark;

    /**
     * 报表标签状态
     */
    private Integer status;

    /**
     * 对应的标注标签列表
     */
    private List<OpenAiForeginSnapshootDetailMarkLabelResponse> markLabelList;
}
