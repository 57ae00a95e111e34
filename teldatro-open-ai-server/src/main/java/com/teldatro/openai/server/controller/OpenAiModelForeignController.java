/*
 * REST endpoints under /foreign for callers outside the web front end. Most handlers pass their
 * request to ForeignService. The channel list, the snapshot detail and data set creation instead
 * reuse IOpenAiChannelService, IOpenAiSnapshootModelService and IOpenAiDataSetService, the same
 * services behind the internal controllers. A change to those services therefore changes both the
 * internal path and the /foreign path. No request is checked or changed in this class.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.sdk.model.request.OpenAiForeignAlgoChannelListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBasicListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootVersionListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignFilterSnapshotVersionRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignPlatformSnapshotListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;
import com.teldatro.openai.server.service.interfaces.ForeignService;
import com.teldatro.openai.server.service.interfaces.IOpenAiChannelService;
import com.teldatro.openai.server.service.interfaces.IOpenAiDataSetService;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootModelService;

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

    /**
     * Backs every /foreign handler except channel/list, snapshot/detail and data/set/add.
     */
    @Autowired
    private ForeignService foreignService;

    /**
     * Shared with /channel/list; both paths call channelList and return the same result.
     */
    @Autowired
    private IOpenAiChannelService openAiChannelService;

    /**
     * Used only by /snapshot/detail, so snapshot details here come from the model service, not
     * ForeignService.
     */
    @Autowired
    private IOpenAiSnapshootModelService openAiSnapshootModelService;

    /**
     * Used only by /data/set/add, which calls the same add as /data/set/add in the internal
     * controller.
     */
    @Autowired
    private IOpenAiDataSetService openAiDataSetService;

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
    public BaseResult channelList() {
        return openAiChannelService.channelList();
    }

    /**
     * 获取算法快照详情（同 /snapshoot/detail）
     *
     * @param request 算法code与版本
     * @return
     */
    @RequestMapping("/snapshot/detail")
    public BaseResult snapshotDetail(@RequestBody SnapshootDetailRequest request) {
        return openAiSnapshootModelService.detail(request);
    }

    /**
     * 获取指定算法指定版本快照的测试项列表
     *
     * @param request 算法code与版本
     * @return
     */
    @RequestMapping("/snapshot/item")
    public BaseResult snapshotItemList(@RequestBody SnapshootDetailRequest request) {
        return foreignService.snapshotItemList(request);
    }

    /**
     * 批量查询快照信息
     *
     * @param request
     * @return
     */
    @RequestMapping("/batch/snapshot/list/v2")
    public BaseResult batchSnapshotListV2(@RequestBody OpenAiForeignBatchSnapshootListRequest request) {
        return foreignService.batchSnapshotListV2(request);
    }

    /**
     * 获取指定算法指定版本的快照信息
     *
     * @param request
     * @return
     */
    @RequestMapping("/batch/snapshot/version")
    public BaseResult batchSnapshotVersionList(@RequestBody OpenAiForeignBatchSnapshootVersionListRequest request) {
        return foreignService.batchSnapshotVersionList(request);
    }

    /**
     * 根据版本号表达式获取快照列表
     *
     * @param request
     * @return
     */
    @RequestMapping("/filter/snapshot/version")
    public BaseResult filterSnapshotVersion(@RequestBody OpenAiForeignFilterSnapshotVersionRequest request) {
        return foreignService.filterSnapshotVersion(request);
    }

    /**
     * 按算法编码获取算法名称与渠道
     *
     * @param request
     * @return
     */
    @RequestMapping("/algo/channel/list")
    public BaseResult algoChannelList(@RequestBody OpenAiForeignAlgoChannelListRequest request) {
        return foreignService.algoChannelList(request);
    }

    /**
     * 创建数据集（同 /data/set/add）
     *
     * @param vo
     * @return
     */
    @RequestMapping("/data/set/add")
    public BaseResult dataSetAdd(@RequestBody OpenAiDataSetAddRequest vo) {
        return openAiDataSetService.add(vo);
    }

    /**
     * 按算法编码查询基础模型
     *
     * @param request
     * @return
     */
    @RequestMapping("/basic/list")
    public BaseResult basicList(@RequestBody OpenAiForeignBasicListRequest request) {
        return foreignService.basicList(request);
    }

    /**
     * 查询部署平台下企业可用的快照
     *
     * @param request
     * @return
     */
    @RequestMapping("/platform/snapshot/list")
    public BaseResult platformSnapshotList(@RequestBody OpenAiForeignPlatformSnapshotListRequest request) {
        return foreignService.platformSnapshotList(request);
    }

    /**
     * 模型标记（平台位），按标记编码为键
     *
     * @return
     */
    @RequestMapping("/getSignCodeMap")
    public BaseResult getSignCodeMap() {
        return foreignService.signCodeMap();
    }
}
