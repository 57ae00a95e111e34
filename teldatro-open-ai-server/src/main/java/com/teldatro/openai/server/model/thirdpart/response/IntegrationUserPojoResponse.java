/*
 * User looked up by id in the privilege service. Only userName is mapped from the reply.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--权限服务按id查询的用户
 */
@Data
public class IntegrationUserPojoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户名称
     */
    private String userName;
}
