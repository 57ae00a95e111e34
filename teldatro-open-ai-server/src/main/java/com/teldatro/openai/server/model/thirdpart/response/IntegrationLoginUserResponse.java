/*
 * User returned by the privilege service login. Because it declares no fields, an instance holds
 * none of the returned data.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--权限服务登录返回的用户（PrivilegeFeign.login）。
 * 本项目中没有调用方使用其任何字段，故不声明字段。
 */
@Data
public class IntegrationLoginUserResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
