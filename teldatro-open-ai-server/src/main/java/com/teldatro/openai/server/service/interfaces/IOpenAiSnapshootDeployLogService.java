package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootDeployLog;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootDeployRequest;

/**
 * <p>
 * 快照部署日志表 服务类
 * </p>
 *
 */
public interface IOpenAiSnapshootDeployLogService extends IService<OpenAiSnapshootDeployLog> {

    /**
     *
     *   添加部署清单
     *
     * @param openAiSnapshootDeployRequest 快照部署请求
     * @return {@link BaseResult}
     */
    BaseResult addDeployList(OpenAiSnapshootDeployRequest openAiSnapshootDeployRequest);
}
