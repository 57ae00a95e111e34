/*
 * Keys its single constant by the String desc rather than an Integer code, so a returned state is
 * matched by exact, case-sensitive text comparison.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 模型训练取消状态，desc 为算法服务取消接口返回的 state
 */
public enum OpenAiModelSnapshotCancelEnum {

    CANCEL("cancel", "已取消");

    private final String desc;

    private final String message;


    OpenAiModelSnapshotCancelEnum(String desc, String message){
        this.desc = desc;
        this.message = message;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return message;
    }
}
