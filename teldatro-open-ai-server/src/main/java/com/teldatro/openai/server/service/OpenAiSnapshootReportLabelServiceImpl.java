/*
 * Spring service for snapshot report labels with no members of its own; callers use the generic
 * CRUD that MyBatis-Plus ServiceImpl provides over its mapper.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.server.mapper.OpenAiSnapshootReportLabelMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootReportLabel;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootReportLabelService;

import org.springframework.stereotype.Service;

@Service
public class OpenAiSnapshootReportLabelServiceImpl extends ServiceImpl<OpenAiSnapshootReportLabelMapper, OpenAiSnapshootReportLabel> implements IOpenAiSnapshootReportLabelService {
}
