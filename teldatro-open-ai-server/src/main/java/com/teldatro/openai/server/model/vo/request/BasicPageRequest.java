/*
 * Paging request for models. deployStatus filters only the snapshot list under each model, not the
 * models themselves.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class BasicPageRequest implements Serializable {
    /**
     * 页码
     */
    private Integer pageNo;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 快照部署状态，只过滤各模型下的快照列表
     */
    private Integer deployStatus;
}
