/*
 * Gives the OpenAiValidatedPicture entity BaseMapper CRUD methods and declares nothing more.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPicture;

public interface OpenAiValidatedPictureMapper extends BaseMapper<OpenAiValidatedPicture> {

}
