/*
 * Wraps several OpenAiForeignSnapshootVersionRequest pairs so one call can name many snapshots;
 * Lombok's builder leaves the list null unless set, and nothing here rejects a null or empty list.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 批量获取指定算法指定版本的快照：返回其中存在的快照
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignBatchSnapshootVersionListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法编码与版本列表
     */
    private List<OpenAiForeignSnapshootVersionRequest> list;
}
