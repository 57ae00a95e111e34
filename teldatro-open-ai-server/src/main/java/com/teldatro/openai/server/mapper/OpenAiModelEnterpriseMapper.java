/*
 * Gives the OpenAiModelEnterprise entity BaseMapper CRUD methods, a lookup by several enterprise
 * ids and a paged list.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeEnterprisePageRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiEnterpriseListResponse;
import com.teldatro.openai.server.model.vo.response.OpenAiModelEnterpriseListResponse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OpenAiModelEnterpriseMapper extends BaseMapper<OpenAiModelEnterprise> {

    /**
     * The id list is bound as list, so the statement must iterate that name; each enterprise
     * yields response rows.
     */
    List<OpenAiEnterpriseListResponse> queryPrivileageModelInfo(@Param("list") List<Integer> enterpriseIds);

    /**
     * Returns one page of model and enterprise responses filtered by the request.
     */
    IPage<OpenAiModelEnterpriseListResponse> pageList(@Param("page") Page page, @Param("request")OpenAiPrivilegeEnterprisePageRequest request);
}
