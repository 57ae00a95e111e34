package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiMarkLabel;

/**
 * <p>
 * 人工标注的标签 服务类
 * </p>
 *
 */
public interface IOpenAiMarkLabelService extends IService<OpenAiMarkLabel> {

    /**
     * 所有标签
     *
     * @return {@link BaseResult}
     */
    BaseResult allLabel();
}
