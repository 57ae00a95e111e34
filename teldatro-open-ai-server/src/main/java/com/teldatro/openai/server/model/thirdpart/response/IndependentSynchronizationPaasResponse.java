package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--PaaS 接口（模型同步、打包完成通知）的返回结果
 */
@Data
public class IndependentSynchronizationPaasResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否错误，对应 JSON 属性 isError。
     * 基本类型 boolean 让 Lombok 生成 isError()/setError()，fastjson 仍按 "isError" 解析；缺省为 false
     */
    private boolean isError;
}
