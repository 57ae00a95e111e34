/*
 * Maps integer model-level codes to constants that carry the short labels s, m and l, with DEFAULT
 * as the lookup fallback.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 训练模型等级
 */
public enum ArithmeticModelaccEnum {

    /**
     * Code 0 and any unknown code both resolve to DEFAULT, so after getEnum the two cannot be told
     * apart.
     */
    DEFAULT(0, "默认"),

    LOW(1, "s"),

    MIDDLE(2, "m"),

    HIGH(3, "l");


    private final Integer code;

    private final String message;


    ArithmeticModelaccEnum(Integer code, String message){
        this.code = code;
        this.message = message;
    }

    /**
     * Codes other than 1 to 3, and null, fall back to DEFAULT rather than failing.
     */
    public static ArithmeticModelaccEnum getEnum(Integer code) {
        for (ArithmeticModelaccEnum value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return DEFAULT;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
