/*
 * Authenticates each request by its token header before the handler runs. The SSO service parses
 * the token, the privilege service loads the user it names, and a ClientInfo built from both is
 * stored in the Authenticator singleton. Any failure writes a JSON BaseResult error and returns
 * false, so the handler never runs; afterCompletion clears the stored client again.
 */
package com.teldatro.openai.server.aop;

import com.alibaba.fastjson.JSON;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.common.model.privilege.UsersPojo;
import com.teldatro.openai.server.common.base.ClientInfo;
import com.teldatro.openai.server.common.base.TokenValue;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.service.feign.PrivilegeFeign;
import com.teldatro.openai.server.service.feign.SsoFeign;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * token 校验拦截器：校验请求头 Ovo-Authorization 中的 token，通过后将当前客户端信息绑定到 Authenticator，
 * 未带 token 或 token 无效时返回错误结果，不执行处理方法
 */
public class AuthenticatorInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(AuthenticatorInterceptor.class);

    /**
     * token 请求头
     */
    public static final String TOKEN_HEADER = "Ovo-Authorization";

    @Autowired
    private SsoFeign ssoFeign;

    @Autowired
    private PrivilegeFeign privilegeFeign;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Clears the client first so that nothing set by an earlier request is still present when
        // this request is rejected.
        Authenticator.getInstance().setCurrentClient(null);
        String token = request.getHeader(TOKEN_HEADER);
        if (StringUtils.isBlank(token)) {
            writeError(response, ExceptionEnum.TOKEN_NOT_EXIT);
            return false;
        }
        try {
            BaseResult<TokenValue> tokenResult = ssoFeign.parseToken(token);
            // isFailed already rejects null data, so getUserId is reached only on a non-null
            // TokenValue; a token that parses but carries no user id is treated like an invalid
            // one.
            if (isFailed(tokenResult) || tokenResult.getData().getUserId() == null) {
                log.info("token 校验未通过: {}", tokenResult == null ? null : tokenResult.getMessage());
                writeError(response, ExceptionEnum.TOKEN_FAILURE);
                return false;
            }
            TokenValue tokenValue = tokenResult.getData();
            // A user lookup that errors or returns no data gets the same TOKEN_FAILURE as a bad
            // token.
            BaseResult<UsersPojo> userResult = privilegeFeign.getUserById(tokenValue.getUserId());
            if (isFailed(userResult)) {
                log.info("token 用户不存在, userId: {}", tokenValue.getUserId());
                writeError(response, ExceptionEnum.TOKEN_FAILURE);
                return false;
            }
            Authenticator.getInstance().setCurrentClient(new ClientInfo(token, tokenValue.getClient(), userResult.getData()));
            return true;
        } catch (RuntimeException e) {
            // 远程调用失败（服务不可用、超时、响应无法解析等）
            log.error("token 校验远程调用失败", e);
            writeError(response, ExceptionEnum.REMOTE_ERROR);
            return false;
        }
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
        // Spring calls this after the handler even when the handler threw, so the client never
        // outlives the request.
        Authenticator.getInstance().setCurrentClient(null);
    }

    private boolean isFailed(BaseResult<?> result) {
        // A result fails when it is null, flagged as an error, or has no data; a null isError
        // counts as success.
        return result == null || Boolean.TRUE.equals(result.getIsError()) || result.getData() == null;
    }

    /**
     * Writes the error as UTF-8 JSON and flushes it; no status code is set here.
     */
    private void writeError(HttpServletResponse response, ExceptionEnum exceptionEnum) throws IOException {
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JSON.toJSONString(BaseResult.error(exceptionEnum)));
        response.getWriter().flush();
    }
}
