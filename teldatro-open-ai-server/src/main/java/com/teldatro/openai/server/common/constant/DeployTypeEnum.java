/*
 * Gives deploy-type code 1 a name and display text; read the Integer with getCode and compare it
 * with equals.
 */
package com.teldatro.openai.server.common.constant;

/**
 * @desc 部署方式（1=AI推理集群部署，2=边缘部署）
 */
public enum DeployTypeEnum {

    CLOUD(1, "AI推理集群部署");

    private final Integer code;

    private final String message;


    DeployTypeEnum(Integer code, String message){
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
