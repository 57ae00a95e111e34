/*
 * Maps the online and offline codes of an enterprise version grant to display text; each code
 * equals the code for the same state in EnterpriseModelStatusEnum.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 企业模型版本权限状态，与 EnterpriseModelStatusEnum 编码一致（0=下线，1=上线）
 */
public enum EnterpriseSnapshotStatusEnum {

    ON_LINE(1, "上线"),

    OFF_LINE(0, "下线");

    private final Integer code;

    private final String message;


    EnterpriseSnapshotStatusEnum(Integer code, String message){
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
