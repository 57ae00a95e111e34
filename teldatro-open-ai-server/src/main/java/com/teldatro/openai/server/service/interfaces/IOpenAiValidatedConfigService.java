package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiValidatedConfig;
import com.teldatro.openai.server.model.vo.request.ValidatedConfigAddRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedGmsCallBackRequest;

/**
 * 标注模型配置Service接口
 *
 */
public interface IOpenAiValidatedConfigService extends IService<OpenAiValidatedConfig> {

    /**
     * 新增vpdModel标注模型配置
     *
     * @param request 配置参数
     * @return 标注模型配置id
     */
    BaseResult add(ValidatedConfigAddRequest request);

    /**
     * 更新配置，并调用gms，优化模型
     *
     * @param pictureId
     * @param request    回调参数
     * @return 更新成功返回成功和非成功
     */
    BaseResult gmsCallBack(Long pictureId, ValidatedGmsCallBackRequest request);
}
