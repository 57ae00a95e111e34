package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询算法的大模型配置
 */
@Data
public class BasicLLMDetailRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法编号
     */
    private String algoCode;
}
