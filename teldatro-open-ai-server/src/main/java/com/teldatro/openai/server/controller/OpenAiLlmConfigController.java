/*
 * Exposes the LLM configuration lookup under /llm/detail, binding the JSON request body to
 * BasicLLMDetailRequest and returning whatever ForeignService.llmDetail produces. The mapping
 * fixes no HTTP method, so it accepts any method.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.sdk.model.request.BasicLLMDetailRequest;
import com.teldatro.openai.server.service.interfaces.ForeignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 算法大模型配置 前端控制器
 * </p>
 * SDK 的路径是 /teldatro-open-ai//llm/detail（双斜杠），经服务发现与负载均衡调用时到达本服务的是 /llm/detail。
 */
@RestController
@RequestMapping("/llm")
public class OpenAiLlmConfigController {

    @Autowired
    private ForeignService foreignService;

    /**
     * 算法的大模型配置
     *
     * @param request 算法编号
     * @return
     */
    @RequestMapping("/detail")
    public BaseResult detail(@RequestBody BasicLLMDetailRequest request) {
        return foreignService.llmDetail(request);
    }
}
