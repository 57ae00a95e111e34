/*
 * Spring service for model data relations that declares no members of its own, so its behavior is
 * the generic CRUD inherited from MyBatis-Plus ServiceImpl over its mapper.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.server.mapper.OpenAiModelDataRelationMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;
import com.teldatro.openai.server.service.interfaces.IOpenAiModelDataRelationService;

import org.springframework.stereotype.Service;

@Service
public class OpenAiModelDataRelationServiceImpl extends ServiceImpl<OpenAiModelDataRelationMapper, OpenAiModelDataRelation> implements IOpenAiModelDataRelationService {
}
