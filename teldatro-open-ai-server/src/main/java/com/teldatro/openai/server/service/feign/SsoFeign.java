/*
 * Feign client for the SSO service: parseToken sends a token as a query parameter and gets its
 * parsed TokenValue back inside a BaseResult.
 */
package com.teldatro.openai.server.service.feign;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.common.base.TokenValue;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "teldatro-sso")
public interface SsoFeign {
    @GetMapping(value = "/teldatro-sso/token/parseToken")
    BaseResult<TokenValue> parseToken(@RequestParam("token") String token);
}
