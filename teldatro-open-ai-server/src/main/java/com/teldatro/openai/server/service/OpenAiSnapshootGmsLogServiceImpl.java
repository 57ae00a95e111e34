/*
 * Spring service for snapshot GMS log records with no members of its own; all of its behavior is
 * the generic CRUD inherited from MyBatis-Plus ServiceImpl.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.server.mapper.OpenAiSnapshootGmsLogMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootGmsLog;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootGmsLogService;

import org.springframework.stereotype.Service;

@Service
public class OpenAiSnapshootGmsLogServiceImpl extends ServiceImpl<OpenAiSnapshootGmsLogMapper, OpenAiSnapshootGmsLog> implements IOpenAiSnapshootGmsLogService {
}
