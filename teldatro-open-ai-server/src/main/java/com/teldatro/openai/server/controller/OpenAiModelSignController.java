/*
 * Lists every model sign at /sign/list, with no input, straight from IOpenAiModelSignService.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.service.interfaces.IOpenAiModelSignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 模型标记 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/sign")
public class OpenAiModelSignController {

    @Autowired
    private IOpenAiModelSignService openAiModelSignService;

    /**
     * 列出所有的标记
     * @return
     */
    @RequestMapping("/list")
    public BaseResult listSign(){
        // No filter, so every sign the service returns goes back in one response.
        return openAiModelSignService.listSign();
    }



}
