/*
 * Spring service for snapshot test items that declares no members of its own, so its behavior is
 * the generic CRUD inherited from MyBatis-Plus ServiceImpl.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.server.mapper.OpenAiSnapshootTestItemMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootTestItem;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootTestItemService;

import org.springframework.stereotype.Service;

@Service
public class OpenAiSnapshootTestItemServiceImpl extends ServiceImpl<OpenAiSnapshootTestItemMapper, OpenAiSnapshootTestItem> implements IOpenAiSnapshootTestItemService {
}
