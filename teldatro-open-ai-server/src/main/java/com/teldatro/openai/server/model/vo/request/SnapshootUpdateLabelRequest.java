package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * One report label of a test item; markLabelList must not be null when the snapshot is updated.
 */
@Data
public class SnapshootUpdateLabelRequest implements Serializable {
    /**
     * 报告标签名称
     */
    private String name;

    /**
     * 报告标签说明
     */
    private String remark;

    /**
     * 报告标签状态
     */
    private Integer status;

    /**
     * 关联的标记标签
     */
    private List<SnapshootUpdateMarkLabelRequest> markLabelList;
}
