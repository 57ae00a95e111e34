/*
 * Maps the numeric channel codes 1 to 10 to named channel constants.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 渠道
 */
public enum ChannelEnum {

    bird(1),

    ai(2),

    flow(3),

    workShop(4),

    shop(5),

    log(6),

    factroy(7),

    flowQueue(8),

    signal(9),

    robot(10);

    ChannelEnum(Integer code){
        this.code = code;
    }

    private Integer code;

    public Integer getCode() {
        return code;
    }

    /**
     * Searches values() in order; any code outside 1 to 10, such as 0, falls back to bird rather
     * than returning null.
     */
    public static ChannelEnum getEnum(int code) {
        for (ChannelEnum value : values()) {
            if (value.getCode().intValue()==code) {
                return value;
            }
        }
        return bird;
    }


}
