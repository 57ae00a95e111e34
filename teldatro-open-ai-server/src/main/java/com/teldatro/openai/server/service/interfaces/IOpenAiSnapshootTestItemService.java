/*
 * Declares the MyBatis-Plus service for OpenAiSnapshootTestItem rows, with only the CRUD inherited
 * from IService.
 */
package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootTestItem;

public interface IOpenAiSnapshootTestItemService extends IService<OpenAiSnapshootTestItem> {
}
