package com.teldatro.openai.server.model.vo.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 算法的大模型配置
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiLLMConfigResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 模型校验
     */
    private Integer modelChecking;

    /**
     * 大模型地址
     */
    private String llmUrl;

    /**
     * 区域类型
     */
    private String areaType;

    /**
     * 提词列表
     */
    private List<OpenAiLLMListConfigResponse> list;
}
