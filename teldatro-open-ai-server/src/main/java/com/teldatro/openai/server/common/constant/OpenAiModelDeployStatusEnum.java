/*
 * Names deploy-status codes 1 and 3 with their display texts; the codes are not contiguous, so
 * ordinal() cannot stand in for getCode.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 部署状态（1=未部署，2=部署中，3=部署成功，4=部署失败）
 */
public enum OpenAiModelDeployStatusEnum {

    UN_DEPLOY(1, "未部署"),

    DEPLOY(3, "部署成功");

    private final Integer code;

    private final String message;


    OpenAiModelDeployStatusEnum(Integer code, String message){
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
