/*
 * One page of the enterprise name search: pageNo and pageSize describe the page, and
 * enterpriseGroupPojos holds the enterprises on it.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方集成--按企业名称分页查询的企业分页信息
 */
@Data
public class IntegrationEnterpriseGroupPageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 页码
     */
    private Integer pageNo;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 当前页的企业列表
     */
    private List<IntegrationEnterpriseGroupResponse> enterpriseGroupPojos;
}
