/*
 * Gives the OpenAiSnapshootDeployLog entity BaseMapper CRUD methods, a status update, a list query
 * and a latest-row lookup.
 */
package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootDeployLog;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootDeployRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiPrivilegeResponse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OpenAiSnapshootDeployLogMapper extends BaseMapper<OpenAiSnapshootDeployLog> {

    /**
     * Changes the isCurrent value on deploy log rows for an algoCode, with snapshootId also passed
     * to the statement.
     */
    void updateStatusByAlgoCode(@Param("algoCode")String algoCode,
                                @Param("isCurrent")Integer isCurrent,
                                @Param("snapshootId")Long snapshootId);

    /**
     * Builds privilege responses from the fields of the deploy request.
     */
    List<OpenAiPrivilegeResponse> selectAddDeployList(@Param("request") OpenAiSnapshootDeployRequest request);

    /**
     * Returns a single deploy log for the algoCode.
     */
    OpenAiSnapshootDeployLog selectLatestDeploy(@Param("algoCode") String algoCode);

}
