/*
 * Holds the single data-type code a data set is written with, plus its display text, both read
 * through the getters.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 数据集数据类型（1=有标注数据）
 */
public enum DataTypeEnum {

    HAVING(1, "有标注");

    private final Integer code;

    private final String message;


    DataTypeEnum(Integer code, String message){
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
