/*
 * Spring service for mark labels, built on MyBatis-Plus ServiceImpl, with one read operation that
 * returns every row of the mapper's table in a success BaseResult.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.mapper.OpenAiMarkLabelMapper;
import com.teldatro.openai.server.model.entity.OpenAiMarkLabel;
import com.teldatro.openai.server.service.interfaces.IOpenAiMarkLabelService;


import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAiMarkLabelServiceImpl extends ServiceImpl<OpenAiMarkLabelMapper, OpenAiMarkLabel> implements IOpenAiMarkLabelService {

    @Autowired
    private OpenAiMarkLabelMapper openAiMarkLabelMapper;

    @Override
    public BaseResult allLabel() {
        // An empty QueryWrapper adds no conditions, so selectList reads all rows with no filter or
        // paging; an empty table gives an empty list, still reported as success.
        return BaseResult.success(openAiMarkLabelMapper.selectList(new QueryWrapper<>()));
    }
}
