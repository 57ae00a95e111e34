/*
 * Spring service for model enterprise records with no members of its own; it offers only the
 * generic CRUD inherited from MyBatis-Plus ServiceImpl over its mapper.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.server.mapper.OpenAiModelEnterpriseMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;
import com.teldatro.openai.server.service.interfaces.IOpenAiModelEnterpriseService;

import org.springframework.stereotype.Service;

@Service
public class OpenAiModelEnterpriseServiceImpl extends ServiceImpl<OpenAiModelEnterpriseMapper, OpenAiModelEnterprise> implements IOpenAiModelEnterpriseService {
}
