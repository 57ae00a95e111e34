/*
 * Defines the marked (1) and unmarked (0) states of a training set and derives the state from a
 * data type code.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 训练集标注状态
 */
public enum MarkStatusEnum {

    MARKED(1, "标注"),

    UN_MARKED(0, "未标注");

    private final Integer code;

    private final String message;


    MarkStatusEnum(Integer code, String message){
        this.code = code;
        this.message = message;
    }


    /**
     * Only the code of DataTypeEnum.HAVING yields 1; every other value gives 0.
     */
    public static Integer getCodeByDataType(Integer dataType){
        if (DataTypeEnum.HAVING.getCode().equals(dataType)) {
            return MARKED.getCode();
        }
        return UN_MARKED.getCode();
    }


    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
