package com.teldatro.openai.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootModelResponse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OpenAiSnapshootModelMapper extends BaseMapper<OpenAiSnapshootModel> {

    /**
     * The request's fields are read in the XML through the "request" prefix.
     */
    OpenAiSnapshootModelResponse selectSnapshootDetail(@Param("request") SnapshootDetailRequest request);

    /**
     * The newest snapshot of the algoCode (by create_time, then id; the XML limits it to one row);
     * null when none matches.
     */
    OpenAiSnapshootModel selectLastestSnapshoot(@Param("algoCode")String algoCode);

    List<OpenAiSnapshootModelResponse> selectForeignSnapshootList(@Param("algoCode")String algoCode, @Param("version")String version);

    /**
     * Filters by channel and enterprise; no match gives an empty list.
     */
    List<OpenAiSnapshootModelResponse> selectLatestChannelList(@Param("channel") Integer channel, @Param("enterpriseId") Integer enterpriseId);
}
