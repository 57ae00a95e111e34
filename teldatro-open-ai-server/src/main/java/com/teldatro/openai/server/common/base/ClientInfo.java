package com.teldatro.openai.server.common.base;

import com.teldatro.openai.common.model.privilege.UsersPojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 当前请求的客户端信息，由 AuthenticatorInterceptor 校验 token 后绑定到 Authenticator
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ClientInfo {

    /**
     * 请求头 Ovo-Authorization 中的 token
     */
    private String token;

    /**
     * 登录端
     */
    private String client;

    /**
     * 当前用户
     */
    private UsersPojo user;
}
