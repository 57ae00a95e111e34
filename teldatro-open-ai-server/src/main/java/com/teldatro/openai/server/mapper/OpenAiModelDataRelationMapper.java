/*
 * Gives the OpenAiModelDataRelation entity BaseMapper CRUD methods and one bulk status update.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;

import org.apache.ibatis.annotations.Param;

public interface OpenAiModelDataRelationMapper extends BaseMapper<OpenAiModelDataRelation> {

    /**
     * Sets the status on relation rows tied to one snapshootId.
     */
    void updateStatusBySnapshootId(@Param("snapshootId") Long snapshootId, @Param("status") Integer status);
}
