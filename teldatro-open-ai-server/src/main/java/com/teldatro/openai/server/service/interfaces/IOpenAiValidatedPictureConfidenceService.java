package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPictureConfidence;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureConfidenceQueryRequest;

/**
 * 图片置信度Service接口
 *
 */
public interface IOpenAiValidatedPictureConfidenceService extends IService<OpenAiValidatedPictureConfidence> {

    /**
     * 根据标注模型id和图片id，获取所有置信度列表
     *
     * @return 置信度列表
     */
    BaseResult confidenceList(ValidatedPictureConfidenceQueryRequest request);
}
