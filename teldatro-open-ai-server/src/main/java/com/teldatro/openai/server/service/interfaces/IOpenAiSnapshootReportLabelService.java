/*
 * Declares the MyBatis-Plus service for OpenAiSnapshootReportLabel rows, with only the CRUD
 * inherited from IService.
 */
package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootReportLabel;

public interface IOpenAiSnapshootReportLabelService extends IService<OpenAiSnapshootReportLabel> {
}
