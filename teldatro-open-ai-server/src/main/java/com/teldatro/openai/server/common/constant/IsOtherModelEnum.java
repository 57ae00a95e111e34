/*
 * Holds the code that marks a training request as not being some other model, read as an Integer
 * through getCode.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 训练请求是否为其他模型（0=否，1=是）
 */
public enum IsOtherModelEnum {

    FALSE(0, "否");

    private final Integer code;

    private final String message;


    IsOtherModelEnum(Integer code, String message){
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
