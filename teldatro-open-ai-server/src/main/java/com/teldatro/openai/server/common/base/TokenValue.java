package com.teldatro.openai.server.common.base;

import lombok.Data;

/**
 * token 解析结果（SsoFeign.parseToken 返回的 token 所属用户）
 */
@Data
public class TokenValue {

    /**
     * 用户id
     */
    private Integer userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 企业id
     */
    private Integer groupId;

    /**
     * 登录端
     */
    private String client;
}
