/*
 * Unchecked business error pairing a code with its message; the enum constructor copies both from
 * an ExceptionEnum, and BaseResult.commonException turns one into an error result.
 */
package com.teldatro.openai.common.exception;

import lombok.Getter;

/**
 * 业务异常
 */
@Getter
public class CommonException extends RuntimeException {

    /**
     * 错误码
     */
    private final String code;

    public CommonException(ExceptionEnum exceptionEnum) {
        this(exceptionEnum.getCode(), exceptionEnum.getMessage());
    }

    public CommonException(String code, String message) {
        super(message);
        this.code = code;
    }
}
