package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 批量查询快照信息：每项同 /foreign/snapshot/list 的请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignBatchSnapshootListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 镜像查询条件列表
     */
    private List<OpenAiForeignSnapshootListRequest> list;

    /**
     * 是否带上 gms 训练日志
     */
    private Boolean isGmsLog;
}
