/*
 * Lists every annotation label at /label/list; there is no input, and the result comes unchanged
 * from IOpenAiMarkLabelService.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.service.interfaces.IOpenAiMarkLabelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 标注用的标签
 * </p>
 */
@RestController
@RequestMapping("/label")
public class OpenAiMarkLabelController {

    @Autowired
    private IOpenAiMarkLabelService openAiMarkLabelService;

    /**
     * 列出所有的标签
     * @return
     */
    @RequestMapping("/list")
    public BaseResult allLabel(){
        // No filter or paging, so every label the service returns goes back in one response.
        return openAiMarkLabelService.allLabel();
    }
}
