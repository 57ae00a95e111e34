/*
 * MyBatis-Plus service contract for model categories: it inherits IService's generic CRUD and adds
 * categoryList, whose result depends on an OpenAiCategoryRequest.
 */
package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiModelCategory;
import com.teldatro.openai.server.model.vo.request.OpenAiCategoryRequest;

/**
 * <p>
 * 模型分类表 服务类
 * </p>
 *
 */
public interface IOpenAiModelCategoryService extends IService<OpenAiModelCategory> {

    BaseResult categoryList(OpenAiCategoryRequest vo);
}
