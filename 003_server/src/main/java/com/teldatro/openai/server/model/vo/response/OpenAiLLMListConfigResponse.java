package com.teldatro.openai.server.model.vo.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 大模型配置的一条提词
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiLLMListConfigResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 提词
     */
    private String prompt;

    /**
     * 示例图片地址列表
     */
    private List<String> pictureList;
}
