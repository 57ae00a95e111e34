/*
 * Declares only the small detection model type, code 2; getCode gives the stored Integer and
 * getMessage gives the display text.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 模型类型（1=大模型，2=小模型）
 */
public enum OpenAiModelTypeEnum {

    DETECTION(2, "小模型（检测）");

    private final Integer code;

    private final String message;


    OpenAiModelTypeEnum(Integer code, String message){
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
