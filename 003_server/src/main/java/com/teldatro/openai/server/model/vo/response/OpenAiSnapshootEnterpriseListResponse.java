package com.teldatro.openai.server.model.vo.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 企业的快照权限
 */
@Data
public class OpenAiSnapshootEnterpriseListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 企业名称，取自组织服务
     */
    private String enterpriseName;
}
