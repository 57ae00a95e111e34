package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.server.service.interfaces.ForeignService;
import com.teldatro.openai.server.service.interfaces.IOpenAiChannelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 对外接口
 */
@RestController
@RequestMapping("/foreign")
public class OpenAiModelForeignController {

    @Autowired
    private ForeignService foreignService;

    @Autowired
    private IOpenAiChannelService openAiChannelService;

    /**
     * 获取机构列表
     * groupKey 可不传
     *
     * @return
     */
    @RequestMapping("/enterprise/list")
    public BaseResult enterpriseList(@RequestParam(value = "groupKey", required = false) String groupKey) {
        return foreignService.enterpriseList(groupKey);
    }

    /**
     * 查询快照信息
     *
     * @param request
     * @return
     */
    @RequestMapping("/snapshot/list")
    public BaseResult snapshotList(@RequestBody OpenAiForeignSnapshootListRequest request) {
        return foreignService.snapshotList(request);
    }

    /**
     * 获取渠道列表
     *
     * @return
     */
    @RequestMapping("/channel/list")
    public BaseResult pageList() {
        return openAiChannelService.pageList();
    }
}
