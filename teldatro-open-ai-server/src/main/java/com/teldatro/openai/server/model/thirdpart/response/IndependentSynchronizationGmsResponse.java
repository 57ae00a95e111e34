/*
 * Result from GMS model-sync and inference calls. errno is the string comm_success on success and
 * comm_err on failure.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--GMS 接口（模型同步、推理）的返回结果
 */
@Data
public class IndependentSynchronizationGmsResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 错误码：comm_success 成功，comm_err 失败
     */
    private String errno;
}
