/*
 * Request body for a paged enterprise search by name: groupName is matched fuzzily, and pageNumber
 * and pageSize choose the page.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--组织服务按企业名称分页查询企业的请求体（organize.enterprisePage.url）
 */
@Data
public class GetEnterpriseByIdsPageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业名称（模糊匹配）
     */
    private String groupName;

    /**
     * 页码
     */
    private Integer pageNumber;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
