/*
 * Lists model categories through MyBatis-Plus, optionally narrowed to the deploy type in the
 * request, and returns the list in a success BaseResult.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.mapper.OpenAiModelCategoryMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelCategory;
import com.teldatro.openai.server.model.vo.request.OpenAiCategoryRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiModelCategoryService;


import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAiModelCategoryServiceImpl extends ServiceImpl<OpenAiModelCategoryMapper, OpenAiModelCategory> implements IOpenAiModelCategoryService {

    @Autowired
    private OpenAiModelCategoryMapper openAiModelCategoryMapper;

    @Override
    public BaseResult categoryList(OpenAiCategoryRequest vo) {
        QueryWrapper<OpenAiModelCategory> wrapper = new QueryWrapper<>();
        // A null deploy type leaves the wrapper with no conditions, so every category row comes
        // back; any non-null value, for example 1, adds deploy_type = 1 to the query and returns
        // only matching rows.
        if (vo.getDeployType() != null) {
            wrapper.eq("deploy_type", vo.getDeployType());
        }
        return BaseResult.success(openAiModelCategoryMapper.selectList(wrapper));
    }
}
