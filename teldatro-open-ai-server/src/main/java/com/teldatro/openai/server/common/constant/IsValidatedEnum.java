/*
 * Holds the code meaning a model has been validated, read as an Integer through getCode together
 * with its display text.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 模型是否已验证（0=否，1=是）
 */
public enum IsValidatedEnum {

    VALIDATED(1, "已验证");

    private final Integer code;

    private final String message;


    IsValidatedEnum(Integer code, String message){
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
