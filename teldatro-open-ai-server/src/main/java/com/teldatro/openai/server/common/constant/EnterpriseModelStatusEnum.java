/*
 * Maps the online and offline codes of an enterprise model grant to display text; each code equals
 * the code for the same state in EnterpriseSnapshotStatusEnum.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 企业模型权限状态，与 EnterpriseSnapshotStatusEnum 编码一致（0=下线，1=上线）
 */
public enum EnterpriseModelStatusEnum {

    ON_LINE(1, "上线"),

    OFF_LINE(0, "下线");

    private final Integer code;

    private final String message;


    EnterpriseModelStatusEnum(Integer code, String message){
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
