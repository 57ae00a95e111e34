/*
 * Pairs the synced and not-synced codes with display text; compare the Integer from getCode with
 * equals when matching a stored flag.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 是否已同步到外部（paas、门店GMS）（0=否，1=是）
 */
public enum SyncEnum {

    NOT_SYNC(0, "未同步"),

    ALREADY_SYNC(1, "已同步");

    private final Integer code;

    private final String message;


    SyncEnum(Integer code, String message){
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
