/*
 * Returns all rows of the channel table, wrapped in a success result, through the single method
 * channelList.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.mapper.OpenAiChannelMapper;
import com.teldatro.openai.server.model.entity.OpenAiChannel;
import com.teldatro.openai.server.service.interfaces.IOpenAiChannelService;


import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 大模型渠道实现
 */
@Service
public class OpenAiChannelServiceImpl extends ServiceImpl<OpenAiChannelMapper, OpenAiChannel> implements IOpenAiChannelService {

    @Autowired
    private OpenAiChannelMapper openAiChannelMapper;

    @Override
    public BaseResult channelList() {
        // An empty QueryWrapper adds no conditions, so selectList returns every channel row, with
        // no filter or paging.
        return BaseResult.success(openAiChannelMapper.selectList(new QueryWrapper<>()));
    }

}
