/*
 * One model privilege held by an enterprise: the privilege id, the algorithm code and name, and
 * its online status, carried with the enterpriseId.
 */
package com.teldatro.openai.server.model.vo.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 企业具备的模型权限（按企业id分组后挂到企业分页信息上）
 */
@Data
public class OpenAiEnterpriseListResponse implements Serializable {

    /**
     * Pinned Java serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 权限id
     */
    private Long id;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 算法名称
     */
    private String name;

    /**
     * 权限状态，1=上线，0=下线
     */
    private Integer status;
}
