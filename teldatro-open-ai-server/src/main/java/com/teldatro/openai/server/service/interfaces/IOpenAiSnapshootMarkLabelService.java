package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;

/**
 * <p>
 * 快照标签关联表 服务类
 * </p>
 *
 */
public interface IOpenAiSnapshootMarkLabelService extends IService<OpenAiSnapshootMarkLabel> {

}
