package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootGmsLog;

/**
 * <p>
 * gms的记录表 服务类
 * </p>
 *
 */
public interface IOpenAiSnapshootGmsLogService extends IService<OpenAiSnapshootGmsLog> {

}
