/*
 * MyBatis-Plus service contract for model signs, adding to IService's generic CRUD a listSign call
 * that takes no arguments.
 */
package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiModelSign;

/**
 * <p>
 * 模型标签表 服务类
 * </p>
 *
 */
public interface IOpenAiModelSignService extends IService<OpenAiModelSign> {

    BaseResult listSign();
}
