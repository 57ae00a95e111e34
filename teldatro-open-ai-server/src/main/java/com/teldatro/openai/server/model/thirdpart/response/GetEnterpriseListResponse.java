/*
 * One enterprise returned by the organization service's paged name search: its integer id and its
 * name.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--组织服务按企业名称分页查询返回的企业
 */
@Data
public class GetEnterpriseListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业id
     */
    private Integer id;

    /**
     * 企业名称
     */
    private String name;
}
