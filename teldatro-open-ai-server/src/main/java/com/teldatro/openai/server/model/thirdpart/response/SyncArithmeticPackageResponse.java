/*
 * Reply to importing a model package into the algorithm service. isError is a Boolean object, so
 * it can be null.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 第三方集成--自研算法服务导入模型包的返回结果
 */
@Data
public class SyncArithmeticPackageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否错误
     */
    private Boolean isError;
}
