/*
 * Returns model categories at /category/list. The OpenAiCategoryRequest body goes unchanged to
 * IOpenAiModelCategoryService, and its BaseResult is returned as is.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.OpenAiCategoryRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiModelCategoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 平台-算法模型-category分类 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/category")
public class OpenAiModelCategoryController {

    @Autowired
    private IOpenAiModelCategoryService openAiModelCategoryService;

    /**
     * 获取类别列表
     * @param vo
     * @return
     */
    @RequestMapping("/list")
    public BaseResult categoryList(@RequestBody OpenAiCategoryRequest vo){
        // Any filtering by the request fields is done in categoryList; this method adds no
        // defaults.
        return openAiModelCategoryService.categoryList(vo);
    }
}
