/*
 * Serves deploy-log queries for snapshots by passing the request object to a custom mapper query
 * and returning its result in a success BaseResult, with no checks or changes here.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.mapper.OpenAiSnapshootDeployLogMapper;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootDeployLog;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootDeployRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootDeployLogService;


import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAiSnapshootSnapshootDeployLogServiceImpl extends ServiceImpl<OpenAiSnapshootDeployLogMapper, OpenAiSnapshootDeployLog> implements IOpenAiSnapshootDeployLogService {

    @Autowired
    private OpenAiSnapshootDeployLogMapper openAiSnapshootDeployLogMapper;

    @Override
    public BaseResult addDeployList(OpenAiSnapshootDeployRequest vo) {
        // selectAddDeployList is not a MyBatis-Plus built-in, so the filtering and result shape
        // are defined by the mapper; the request reaches it unchanged.
        return BaseResult.success(openAiSnapshootDeployLogMapper.selectAddDeployList(vo));
    }
}
