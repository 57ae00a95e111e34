/*
 * Exposes deployment records at /deploy/list. The OpenAiSnapshootDeployRequest body goes to
 * IOpenAiSnapshootDeployLogService, and its BaseResult is returned unchanged.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootDeployRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootDeployLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 快照部署管理 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/deploy")
public class OpenAiSnapshootDeployLogController {

    @Autowired
    private IOpenAiSnapshootDeployLogService openAiDeployLogService;

    /**
     * 获取部署列表
     *
     * @param vo
     * @return
     */
    @RequestMapping("/list")
    public BaseResult deployList(@RequestBody OpenAiSnapshootDeployRequest vo) {
        // The /list path calls the service's addDeployList; what is read or written is decided in
        // that service method.
        return openAiDeployLogService.addDeployList(vo);
    }


}
