/*
 * Pairs the read and unread picture codes with display text; no method maps a code back to a
 * constant, so compare getCode with equals.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 图片是否已读（0=未读，1=已读）
 */
public enum IsReadEnum {

    READ(1, "已读"),

    UN_READ(0, "未读");

    private final Integer code;

    private final String message;


    IsReadEnum(Integer code, String message){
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
