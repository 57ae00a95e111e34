/*
 * Feign client for the privilege service: login, super-admin checks, login-state lookup and
 * fetching a user by id. getUserById and getUsersById call the same GET path with the same userId
 * parameter; they differ only in the type the response is mapped to, UsersPojo or
 * IntegrationUserPojoResponse.
 */
package com.teldatro.openai.server.service.feign;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.model.privilege.UsersPojo;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationLoginRequest;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationCheckUserLoginResponse;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationLoginUserResponse;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationUserPojoResponse;

import feign.Request;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service is found by name through discovery, and every method path repeats the
 * /teldatro-privilege prefix. In isSuperAdmin, groupId is optional while userId is required.
 */
@FeignClient(value = "teldatro-privilege")
public interface PrivilegeFeign {
    /**
     * Feign reads the Request.Options argument as per-call connect and read timeouts rather than
     * sending it, so callers can bound how long this lookup waits.
     */
    @GetMapping(value = "/teldatro-privilege/user/getCheckUserLoginVo")
    BaseResult<IntegrationCheckUserLoginResponse> getCheckUserLoginVo(@RequestParam("userId") Integer userId, Request.Options options);

    /**
     * 获取用户
     *
     * @param userId 用户id
     * @return {@link BaseResult}<{@link UsersPojo}>
     */
    @GetMapping(value = "/teldatro-privilege/user/getUsersById")
    BaseResult<UsersPojo> getUserById(@RequestParam("userId") Integer userId);

    /**
     * 登入
     *
     * @param loginRequest 登录请求
     * @return {@link BaseResult}<{@link IntegrationLoginUserResponse}>
     */
    @PostMapping(value = "/teldatro-privilege/user/login")
    BaseResult<IntegrationLoginUserResponse> login(@RequestBody IntegrationLoginRequest loginRequest);

    /**
     * 是超级管理员
     *
     * @param userId  用户id
     * @param groupId 组id
     * @return {@link BaseResult}<{@link Boolean}>
     */
    @GetMapping(value = "/teldatro-privilege/user/isSuperAdmin")
    BaseResult<Boolean> isSuperAdmin(@RequestParam("userId") Integer userId, @RequestParam(required = false, value = "groupId") Integer groupId);

    /**
     * 获取用户
     *
     * @param userId 用户id
     * @return {@link BaseResult}<{@link IntegrationUserPojoResponse}>
     */
    @GetMapping(value = "/teldatro-privilege/user/getUsersById")
    BaseResult<IntegrationUserPojoResponse> getUsersById(@RequestParam("userId") Integer userId);
}
