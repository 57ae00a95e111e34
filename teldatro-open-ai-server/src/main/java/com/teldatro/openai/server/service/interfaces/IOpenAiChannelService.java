package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiChannel;

/**
 * <p>
 * 通道表 服务类
 * </p>
 *
 */
public interface IOpenAiChannelService extends IService<OpenAiChannel> {

    /**
     * 页面列表
     *
     * @return {@link BaseResult}
     */
    BaseResult channelList();

}
