/*
 * Client-side copy of the result envelope with a typed payload; Lombok supplies the no-argument
 * and all-field constructors plus getters and setters, and since isError is a Boolean wrapper they
 * are getIsError and setIsError.
 */
package com.teldatro.openai.sdk.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一返回结果：与服务端每个接口返回的 JSON（isError、code、message、data）字段同名
 *
 * @param <T> 数据类型
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否错误
     */
    private Boolean isError;

    /**
     * 返回码
     */
    private String code;

    /**
     * 返回信息
     */
    private String message;

    /**
     * 返回数据
     */
    private T data;
}
