/*
 * Spring service for report mark relations that declares no members of its own, so callers get
 * only the generic CRUD inherited from MyBatis-Plus ServiceImpl.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.server.mapper.OpenAiReportMarkRelationMapper;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;
import com.teldatro.openai.server.service.interfaces.IOpenAiReportMarkRelationService;

import org.springframework.stereotype.Service;

@Service
public class OpenAiReportMarkRelationServiceImpl extends ServiceImpl<OpenAiReportMarkRelationMapper, OpenAiReportMarkRelation> implements IOpenAiReportMarkRelationService {
}
