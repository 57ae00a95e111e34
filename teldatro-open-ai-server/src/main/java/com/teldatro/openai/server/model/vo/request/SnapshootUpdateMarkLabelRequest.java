package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

/**
 * isLatest is unboxed by the service, so it must be sent.
 */
@Data
public class SnapshootUpdateMarkLabelRequest implements Serializable {
    /**
     * 标记标签id
     */
    private Long id;

    /**
     * 是否取自其他快照的标签，为 true 时按名称复制到当前快照
     */
    private Boolean isLatest;
}
