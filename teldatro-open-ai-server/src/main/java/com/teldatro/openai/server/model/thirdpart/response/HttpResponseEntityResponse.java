package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--组织服务 HTTP 接口的统一返回结构，code 为 0 表示成功
 *
 * @param <T> 返回数据类型
 */
@Data
public class HttpResponseEntityResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 返回码，0 表示成功
     */
    private Integer code;

    /**
     * 返回信息
     */
    private String message;

    /**
     * 返回数据
     */
    private T data;
}
