/*
 * Serves the engine channel list at /channel/list, with no input, straight from
 * IOpenAiChannelService; /foreign/channel/list calls the same service method.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.service.interfaces.IOpenAiChannelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 引擎渠道表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/channel")
public class OpenAiChannelController {

    @Autowired
    private IOpenAiChannelService openAiChannelService;

    /**
     * 获取渠道列表
     * @return
     */
    @RequestMapping("/list")
    public BaseResult channelList(){
        // Takes no parameters, so every caller gets the same list from channelList.
        return openAiChannelService.channelList();
    }

}
