/*
 * Uniform response envelope in which isError flags failure, code and message describe the outcome
 * and data carries the payload. Success factories set isError false with ExceptionEnum.SUCCESS's
 * code and message. Error factories set isError true and leave data null. Because isError is a
 * Boolean wrapper, Lombok names its accessors getIsError and setIsError, not isError.
 */
package com.teldatro.openai.common.base;

import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;

import lombok.Data;

/**
 * 统一返回结果
 * @param <T> 数据类型
 */
@Data
public class BaseResult<T> {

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

    public BaseResult() {
    }

    public BaseResult(Boolean isError, String code, String message, T data) {
        this.isError = isError;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * 成功，无数据
     */
    public static <T> BaseResult<T> success() {
        // Delegates with null, so data stays null while the flag, code and message are those of a
        // success.
        return success(null);
    }

    /**
     * 成功，带数据
     */
    public static <T> BaseResult<T> success(T data) {
        return new BaseResult<>(false, ExceptionEnum.SUCCESS.getCode(), ExceptionEnum.SUCCESS.getMessage(), data);
    }

    /**
     * 通用错误
     */
    public static <T> BaseResult<T> error() {
        return error(ExceptionEnum.ERROR);
    }

    /**
     * 指定错误
     */
    public static <T> BaseResult<T> error(ExceptionEnum exceptionEnum) {
        return error(exceptionEnum.getCode(), exceptionEnum.getMessage());
    }

    /**
     * 指定错误码与信息
     */
    public static <T> BaseResult<T> error(String code, String message) {
        return new BaseResult<>(true, code, message, null);
    }

    /**
     * 业务异常转换为错误结果
     */
    public static <T> BaseResult<T> commonException(CommonException ex) {
        // Copies the exception's code and the message it passed to RuntimeException, always with
        // null data.
        return new BaseResult<>(true, ex.getCode(), ex.getMessage(), null);
    }
}
