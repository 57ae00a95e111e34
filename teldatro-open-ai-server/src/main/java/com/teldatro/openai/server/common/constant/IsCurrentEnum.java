/*
 * Marks whether a release record is the current one; no method maps a code back to a constant, so
 * match codes by comparing getCode with equals.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 发布记录是否为当前发布（0=否，1=是）
 */
public enum IsCurrentEnum {

    CURRENT(1, "当前发布"),

    UN_CURRENT(0, "非当前发布");

    private final Integer code;

    private final String message;


    IsCurrentEnum(Integer code, String message){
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
