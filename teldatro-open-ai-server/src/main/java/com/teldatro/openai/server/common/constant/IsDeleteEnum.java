/*
 * Names the not-deleted code 0 with its display text; callers read it as an Integer through
 * getCode.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 是否删除（0=未删除，1=已删除）
 */
public enum IsDeleteEnum {

    UN_DELETE(0, "未删除");

    private final Integer code;

    private final String message;


    IsDeleteEnum(Integer code, String message){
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
