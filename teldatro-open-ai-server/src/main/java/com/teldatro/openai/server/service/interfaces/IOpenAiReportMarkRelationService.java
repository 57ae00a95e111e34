package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;

/**
 * <p>
 * 告警标注关联表 服务类
 * </p>
 *
 */
public interface IOpenAiReportMarkRelationService extends IService<OpenAiReportMarkRelation> {

}
