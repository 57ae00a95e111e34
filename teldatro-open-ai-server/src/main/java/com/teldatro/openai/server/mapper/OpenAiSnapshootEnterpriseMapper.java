/*
 * Reads and updates the OpenAiSnapshootEnterprise table through BaseMapper CRUD and three custom
 * statements. These are a paged list, a status update matched by algoCode and enterpriseId, and a
 * list filtered by several algoCodes, one status and one enterprise.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeModelPageRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootEnterpriseListResponse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * updateStatusForEnterprise returns the Integer row count MyBatis reports for the update, so a
 * caller can tell whether any row changed.
 */
public interface OpenAiSnapshootEnterpriseMapper extends BaseMapper<OpenAiSnapshootEnterprise> {

    /**
     * Returns one page of snapshot and enterprise responses filtered by the model request.
     */
    IPage<OpenAiSnapshootEnterpriseListResponse> pageList(@Param("page") Page page, @Param("request")OpenAiPrivilegeModelPageRequest request);

    /**
     * 更新状态
     */
    Integer updateStatusForEnterprise(@Param("algoCode") String algoCode, @Param("enterpriseId") Integer enterpriseId, @Param("status")  Integer status);

    /**
     * The algoCodes argument is bound as "list"; the XML must iterate that name, not the parameter
     * name.
     */
    List<OpenAiSnapshootEnterpriseListResponse> selectListByAlgoCodeAndStatus(@Param("list") List<String> algoCodes, @Param("status") Integer status, @Param("enterpriseId") Integer enterpriseId);
}
