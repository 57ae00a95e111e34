/*
 * Exposes the snapshot-model HTTP endpoints under /snapshoot and forwards each one, unchanged, to
 * the injected IOpenAiSnapshootModelService, returning that service's BaseResult as the response.
 * No endpoint here holds state or checks input. All validation, persistence and any ordering
 * between calls such as train, cancel and the training callbacks live in the service. Most
 * endpoints bind a JSON request body, while the GMS training callback binds separate request
 * parameters instead.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyCallbackRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyLatestConfigRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyLatestLabelRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyTrainUpdateRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyTrainVersionRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootCancelRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootChannelListRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDeleteRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDeployRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootNoticeRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootSnycAiRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootTrainRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootUpdateRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootVersionListRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootModelService;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every mapping below is relative to the /snapshoot prefix, for example
 * /snapshoot/train/gms/callBack.
 */
@RestController
@RequestMapping("/snapshoot")
public class OpenAiSnapshootModelController {

    /**
     * One shared service instance is injected by Spring, and every handler in this controller
     * delegates to it, so a change to the service contract changes all these endpoints.
     */
    @Autowired
    private IOpenAiSnapshootModelService openAiSnapshootModelService;

    /**
     * 接口描述：详情
     */
    @RequestMapping("/detail")
    public BaseResult detail(@RequestBody SnapshootDetailRequest vo){
        // This route is declared with @RequestMapping and no method, so it answers any HTTP
        // method. The same holds for delete, deploy, unDeploy, update, train/gms/callBack,
        // version/list, notice and latest/channel/list, while the remaining routes use
        // @PostMapping and accept POST only.
        return openAiSnapshootModelService.detail(vo);
    }

    /**
     * 接口描述：删除
     */
    @RequestMapping("/delete")
    public BaseResult delete(@RequestBody SnapshootDeleteRequest vo){
        return openAiSnapshootModelService.delete(vo);
    }

    /**
     * 接口描述：发布
     */
    @RequestMapping("/deploy")
    public BaseResult deploy(@RequestBody SnapshootDeployRequest vo){
        return openAiSnapshootModelService.deploy(vo);
    }

    /**
     * 接口描述：取消发布
     */
    @RequestMapping("/unDeploy")
    public BaseResult unDeploy(@RequestBody SnapshootDeployRequest vo){
        // This takes the same SnapshootDeployRequest type as deploy, so both endpoints accept the
        // same JSON shape and only the service method chosen differs.
        return openAiSnapshootModelService.unDeploy(vo);
    }

    /**
     * 接口描述：修改
     */
    @RequestMapping("/update")
    public BaseResult update(@RequestBody SnapshootUpdateRequest vo){
        // This routes to updateSnapshoot rather than a method named update. The same name mismatch
        // applies to sync/ai, which calls syncFromAi, and to latest/channel/list, which calls
        // latestChannelList.
        return openAiSnapshootModelService.updateSnapshoot(vo);
    }

    /**
     * 接口描述：同步AI能力
     */
    @PostMapping("/sync/ai")
    public BaseResult syncAi(@RequestBody SnapshootSnycAiRequest vo){
        return openAiSnapshootModelService.syncFromAi(vo);
    }

    /**
     * 接口描述：基于此版本训练
     */
    @PostMapping("/train")
    public BaseResult train(@RequestBody SnapshootTrainRequest vo){
        return openAiSnapshootModelService.train(vo);
    }

    /**
     * 接口描述：取消训练
     */
    @PostMapping("/cancel")
    public BaseResult cancel(@RequestBody SnapshootCancelRequest vo){
        return openAiSnapshootModelService.cancel(vo);
    }

    /**
     * 接口描述：训练GMS回调
     */
    @RequestMapping("/train/gms/callBack")
    public BaseResult gmsCallBack(@RequestParam(name = "uuid") String uuid,
                                  @RequestParam(name = "trainProgress") String trainProgress,
                                  @RequestParam(name = "taskStatus") Integer taskStatus,
                                  @RequestParam(name = "precision") Double precision,
                                  @RequestParam(name = "recall") Double recall,
                                  @RequestParam(name = "mAP") Double mAP,
                                  @RequestParam(name = "epoch") Double epoch) throws IOException {
        // All seven parameters are required by @RequestParam's default. A request that is missing
        // any of them, or whose taskStatus or metric values Spring cannot convert to Integer or
        // Double, is rejected before the service is called. trainProgress stays a raw string, and
        // an IOException thrown by the service propagates out of this handler.
        return openAiSnapshootModelService.gmsCallBack(uuid, trainProgress, taskStatus,precision,recall,mAP,epoch);
    }


    /**
     * 接口描述：独立研判 训练回调
     */
    @PostMapping("/train/callback")
    public BaseResult callback(@RequestBody IndependentStudyCallbackRequest vo){
        // Unlike the GMS callback above, this training callback receives its data as a JSON body
        // bound to IndependentStudyCallbackRequest.
        return openAiSnapshootModelService.callback(vo);
    }

    /**
     * 接口描述：独立研判 训练配置及结果更新
     */
    @PostMapping("/train/update")
    public BaseResult trainUpdate(@RequestBody IndependentStudyTrainUpdateRequest vo){
        return openAiSnapshootModelService.trainUpdate(vo);
    }

    /**
     * 接口描述：独立研判 新增训练版本
     */
    @PostMapping("/train/version")
    public BaseResult trainVersion(@RequestBody IndependentStudyTrainVersionRequest vo){
        return openAiSnapshootModelService.trainVersion(vo);
    }

    /**
     * 接口描述：独立研判 新增训练版本 标签组
     */
    @PostMapping("/latest/label")
    public BaseResult latestLabel(@RequestBody IndependentStudyLatestLabelRequest vo){
        return openAiSnapshootModelService.latestLabel(vo);
    }

    /**
     * 接口描述：独立研判 新增训练版本 训练配置
     */
    @PostMapping("/latest/config")
    public BaseResult latestConfig(@RequestBody IndependentStudyLatestConfigRequest vo){
        return openAiSnapshootModelService.latestConfig(vo);
    }

    /**
     * 接口描述：独立研判 已发布快照列表
     */
    @RequestMapping("/version/list")
    public BaseResult versionList(@RequestBody SnapshootVersionListRequest vo){
        return openAiSnapshootModelService.versionList(vo);
    }

    /**
     * 接口描述：独立研判 训练报表 训练报告
     */
    @RequestMapping("/notice")
    public BaseResult notice(@RequestBody SnapshootNoticeRequest vo){
        return openAiSnapshootModelService.notice(vo);
    }

    /**
     * 接口描述：独立研判 获取训练踩点频道
     */
    @RequestMapping("/latest/channel/list")
    public BaseResult channelList(@RequestBody SnapshootChannelListRequest vo){
        return openAiSnapshootModelService.latestChannelList(vo);
    }
}
