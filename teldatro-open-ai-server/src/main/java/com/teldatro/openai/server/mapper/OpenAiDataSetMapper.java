/*
 * Gives the OpenAiDataSet entity BaseMapper CRUD methods plus a paged list of response objects.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPageRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiDataSetResponse;

import org.apache.ibatis.annotations.Param;

public interface OpenAiDataSetMapper extends BaseMapper<OpenAiDataSet> {

    /**
     * The statement refers to its arguments by the names page and request; the Page sets which
     * slice of rows comes back.
     */
    IPage<OpenAiDataSetResponse> pageList(@Param("page") Page page, @Param("request")OpenAiDataSetPageRequest request);
}
