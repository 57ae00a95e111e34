package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;

/**
 * <p>
 * 模型数据关联表 服务类
 * </p>
 *
 */
public interface IOpenAiModelDataRelationService extends IService<OpenAiModelDataRelation> {

}
