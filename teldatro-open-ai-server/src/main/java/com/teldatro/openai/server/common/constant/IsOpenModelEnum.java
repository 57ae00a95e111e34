/*
 * Holds the code that marks a training request as an open-platform model, read as an Integer
 * through getCode.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 训练请求是否为开放平台模型（0=否，1=是）
 */
public enum IsOpenModelEnum {

    TRUE(1, "是");

    private final Integer code;

    private final String message;


    IsOpenModelEnum(Integer code, String message){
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
