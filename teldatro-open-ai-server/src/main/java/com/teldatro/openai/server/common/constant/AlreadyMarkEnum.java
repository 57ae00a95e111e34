/*
 * Pairs each stored mark-state code with its display text; codes are Integer objects, so compare
 * them with equals.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 图片是否已有标注信息（0=未标注，1=已标注）
 */
public enum AlreadyMarkEnum {

    DEFAULT(0, "未标注"),

    MARKED(1, "已标注");

    private final Integer code;

    private final String message;


    AlreadyMarkEnum(Integer code, String message){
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
