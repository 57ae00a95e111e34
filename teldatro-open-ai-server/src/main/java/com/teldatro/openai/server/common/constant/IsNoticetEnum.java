/*
 * Names the two codes for whether the GMS side may be notified; match a stored value by comparing
 * getCode with equals.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 是否可提示门店GMS端（0=否，1=是）
 */
public enum IsNoticetEnum {

    CAN(1, "可提示"),

    CAN_NOT(0, "不可提示");

    private final Integer code;

    private final String message;


    IsNoticetEnum(Integer code, String message){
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
