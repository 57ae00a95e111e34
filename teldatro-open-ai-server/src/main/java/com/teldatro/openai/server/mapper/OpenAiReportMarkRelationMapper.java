/*
 * Gives the OpenAiReportMarkRelation entity BaseMapper CRUD methods plus one lookup by algoCode.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OpenAiReportMarkRelationMapper extends BaseMapper<OpenAiReportMarkRelation> {

    /**
     * Returns the label relations for the given algoCode as entity rows.
     */
    List<OpenAiReportMarkRelation> selectLatestLabel(@Param("algoCode")String algoCode);
}
