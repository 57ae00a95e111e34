/*
 * Names the import-finished code with its display text; callers read the Integer through getCode
 * and compare it with equals.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 数据集导入状态（0=导入中，1=导入完成）
 */
public enum ImportStatusEnum {

    FININSH(1, "导入完成");

    private final Integer code;

    private final String message;


    ImportStatusEnum(Integer code, String message){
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
