/*
 * Spring service for model signs, built on MyBatis-Plus ServiceImpl, that adds one operation
 * returning every sign row in a success BaseResult.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.mapper.OpenAiModelSignMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelSign;
import com.teldatro.openai.server.service.interfaces.IOpenAiModelSignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAiModelSignServiceImpl extends ServiceImpl<OpenAiModelSignMapper, OpenAiModelSign> implements IOpenAiModelSignService {


    @Autowired
    private OpenAiModelSignMapper openAiModelSignMapper;

    /**
     * 标注签名入参列表
     */
    @Override
    public BaseResult listSign() {
        // The wrapper carries no conditions, so the list is the full table in database order with
        // no paging; an empty table yields an empty, successful result.
        return BaseResult.success(openAiModelSignMapper.selectList(new QueryWrapper<>()));
    }
}
