package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;

/**
 * Gives the OpenAiSnapshootMarkLabel entity BaseMapper CRUD methods and declares nothing more.
 */
public interface OpenAiSnapshootMarkLabelMapper extends BaseMapper<OpenAiSnapshootMarkLabel> {

}
