/*
 * Spring service for snapshot mark labels that declares no members of its own, so its behavior is
 * the generic CRUD inherited from MyBatis-Plus ServiceImpl over its mapper.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.server.mapper.OpenAiSnapshootMarkLabelMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootMarkLabelService;

import org.springframework.stereotype.Service;

@Service
public class OpenAiSnapshootMarkLabelServiceImpl extends ServiceImpl<OpenAiSnapshootMarkLabelMapper, OpenAiSnapshootMarkLabel> implements IOpenAiSnapshootMarkLabelService {
}
