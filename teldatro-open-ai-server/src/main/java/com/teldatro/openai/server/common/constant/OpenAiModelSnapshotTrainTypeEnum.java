/*
 * Each constant carries the stored training-type Integer and its display text; there is no method
 * mapping a code to a constant, so match by comparing getCode with equals.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 训练类型（1=新标签引入预训练模型，2=增量标签增量训练）
 */
public enum OpenAiModelSnapshotTrainTypeEnum {

    IMPORT(1, "新标签引入预训练模型"),

    DATA(2, "增量标签增量训练");

    private final Integer code;

    private final String message;


    OpenAiModelSnapshotTrainTypeEnum(Integer code, String message){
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
