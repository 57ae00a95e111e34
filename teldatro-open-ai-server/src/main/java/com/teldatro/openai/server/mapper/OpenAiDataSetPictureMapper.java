/*
 * Gives the OpenAiDataSetPicture entity BaseMapper CRUD methods, a paged list and a custom update.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPicturePageRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiDataSetPictureResponse;

import org.apache.ibatis.annotations.Param;

public interface OpenAiDataSetPictureMapper extends BaseMapper<OpenAiDataSetPicture> {

    /**
     * Returns one page of picture responses filtered by the request, addressed as request in the
     * statement.
     */
    IPage<OpenAiDataSetPictureResponse> pageList(@Param("page") Page page, @Param("request")OpenAiDataSetPicturePageRequest request);

    /**
     * Writes fields from the given entity, which the statement reads as vo; no row count comes
     * back to the caller.
     */
    void updatePicture(@Param("vo") OpenAiDataSetPicture openAiDataSetPicture);
}
