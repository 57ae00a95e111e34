/*
 * One snapshot privilege row, tying a snapshot (given both by its id and by algorithm code plus
 * version) to an enterprise, with the privilege status and the enterprise name.
 */
package com.teldatro.openai.server.model.vo.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 企业的快照权限
 */
@Data
public class OpenAiSnapshootEnterpriseListResponse implements Serializable {

    /**
     * Pinned Java serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 快照权限id
     */
    private Long id;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 快照版本
     */
    private String version;

    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 权限状态，1=上线，0=下线
     */
    private Integer status;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 企业名称，取自组织服务
     */
    private String enterpriseName;
}
