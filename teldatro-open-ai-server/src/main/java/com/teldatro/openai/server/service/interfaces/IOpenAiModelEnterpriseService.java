package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;

/**
 * <p>
 * 模型企业关联表 服务类
 * </p>
 *
 */
public interface IOpenAiModelEnterpriseService extends IService<OpenAiModelEnterprise> {

}
