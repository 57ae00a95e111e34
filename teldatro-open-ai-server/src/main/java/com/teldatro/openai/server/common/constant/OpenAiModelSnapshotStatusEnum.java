/*
 * Describes the states of a model snapshot, each with a numeric code, a lowercase key and a
 * display label, and resolves a state from either the key or the code. The lookups never return
 * null, because missing or unmatched input falls back to a fixed default.
 */
package com.teldatro.openai.server.common.constant;

import org.apache.commons.lang.StringUtils;

/**
 * @desc 模型训练集状态
 */
public enum OpenAiModelSnapshotStatusEnum {

    TRAIN(1, "train", "训练中"),

    WAIT(0, "wait", "待训练"),

    SUCCESS(2, "success", "成功"),

    FAIL(3, "fail", "失败"),

    CREATE(4,"creating","创建中");

    private final String desc;

    private final String message;

    private final Integer code;


    OpenAiModelSnapshotStatusEnum(Integer code, String desc, String message){
        this.code = code;
        this.desc = desc;
        this.message = message;
    }


    /**
     * Differs from mappingStatusEnum(String) only in its fallback: null, empty or unknown keys
     * give TRAIN instead of WAIT.
     */
    public static OpenAiModelSnapshotStatusEnum mappingStatusEnumWithOther(String desc){
        if (StringUtils.isEmpty(desc)) {
            return TRAIN;
        }
        for (OpenAiModelSnapshotStatusEnum value : values()) {
            if (value.getDesc().equals(desc)) {
                return value;
            }
        }
        return TRAIN;
    }

    /**
     * Matches the lowercase key exactly, so "create" or "SUCCESS" fall back to WAIT, and only
     * "creating" resolves to CREATE.
     */
    public static OpenAiModelSnapshotStatusEnum mappingStatusEnum(String desc){
        if (StringUtils.isEmpty(desc)) {
            return WAIT;
        }
        for (OpenAiModelSnapshotStatusEnum value : values()) {
            if (value.getDesc().equals(desc)) {
                return value;
            }
        }
        return WAIT;
    }


    /**
     * Compares by code, not by declaration order; 4 gives CREATE, while null or 5 gives WAIT.
     */
    public static OpenAiModelSnapshotStatusEnum mappingStatusEnum(Integer code){
        if (code == null) {
            return WAIT;
        }
        for (OpenAiModelSnapshotStatusEnum value : values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return WAIT;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }
}
