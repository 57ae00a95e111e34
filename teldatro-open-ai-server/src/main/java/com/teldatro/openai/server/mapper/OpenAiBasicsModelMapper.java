/*
 * Gives the OpenAiBasicsModel entity the MyBatis-Plus BaseMapper CRUD methods and adds one paged
 * query.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.vo.request.BasicPageRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiBasicsModelResponse;

import org.apache.ibatis.annotations.Param;

public interface OpenAiBasicsModelMapper extends BaseMapper<OpenAiBasicsModel> {

    /**
     * The Page argument lets the pagination interceptor add count and limit; the result holds one
     * page of response rows.
     */
    IPage<OpenAiBasicsModelResponse> pageList(@Param("page") Page page, @Param("request") BasicPageRequest request);
}
