package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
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
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootModelResponse;
import com.teldatro.openai.server.model.vo.response.SnapshootUpdateTestItemResponse;

import java.util.List;

/**
 * MyBatis-Plus service for OpenAiSnapshootModel: generic CRUD comes from IService, and the
 * snapshot operations are declared here. Two kinds of input appear. The vo.request types (detail,
 * delete, deploy, update, train, cancel, notice, channel list) carry user-facing operations. The
 * thirdpart IndependentStudy* types (callback, trainUpdate, trainVersion, latestLabel,
 * latestConfig) carry calls from the training side. deploy and unDeploy take the same
 * SnapshootDeployRequest, so only the method chosen tells them apart. Most methods return an
 * untyped BaseResult. latestLabel is typed with its item list. snapshotList returns a bare List
 * rather than a BaseResult, so it has no error flag and callers see failures only as exceptions.
 * gmsCallBack takes its metrics as separate nullable boxed values, and taskStatus is stored
 * directly as the snapshot status code.
 */
public interface IOpenAiSnapshootModelService extends IService<OpenAiSnapshootModel> {

    /**
     * 详情
     *
     * @param request
     * @return
     */
    BaseResult detail(SnapshootDetailRequest request);

    /**
     * 删除
     *
     * @param request
     * @return
     */
    BaseResult delete(SnapshootDeleteRequest request);

    /**
     * 部署
     *
     * @param request
     * @return
     */
    BaseResult deploy(SnapshootDeployRequest request);

    /**
     * 取消部署
     *
     * @param request
     * @return
     */
    BaseResult unDeploy(SnapshootDeployRequest request);

    /**
     * 编辑
     *
     * @param request
     * @return
     */
    BaseResult updateSnapshoot(SnapshootUpdateRequest request);

    /**
     * 初始话快照模型
     *
     * @return
     */
    BaseResult syncFromAi(SnapshootSnycAiRequest request);

    /**
     * 训练模型
     *
     * @param request
     * @return
     */
    BaseResult train(SnapshootTrainRequest request);

    /**
     * 回调更新模型
     *
     * @param request
     * @return
     */
    BaseResult callback(IndependentStudyCallbackRequest request);

    /**
     * 独立更新状态
     *
     * @param request
     * @return
     */
    BaseResult trainUpdate(IndependentStudyTrainUpdateRequest request);

    /**
     * 独立学习更新版本
     *
     * @param request
     * @return
     */
    BaseResult trainVersion(IndependentStudyTrainVersionRequest request);

    /**
     * 底层算法回调提示测试通道信息
     *
     * @param uuid          快照版本号
     * @param trainProgress 训练进度
     * @param taskStatus    快照状态
     * @param precision     精确率
     * @param recall        召回率
     * @param mAP           平均精确率
     * @param epoch         训练轮次
     * @return
     */
    BaseResult gmsCallBack(String uuid, String trainProgress, Integer taskStatus, Double precision, Double recall, Double mAP, Double epoch);

    /**
     * 最新的标签:最新模型和测试数据下的标签信息
     *
     * @param request
     * @return 结果
     */
    BaseResult<List<SnapshootUpdateTestItemResponse>> latestLabel(IndependentStudyLatestLabelRequest request);

    /**
     * 最新的配置信息
     *
     * @param request
     * @return
     */
    BaseResult latestConfig(IndependentStudyLatestConfigRequest request);

    /**
     * 版本列表(自研算法)
     *
     * @param request
     * @return
     */
    BaseResult versionList(SnapshootVersionListRequest request);

    /**
     * 停止快照
     *
     * @param request
     * @return
     */
    BaseResult cancel(SnapshootCancelRequest request);

    /**
     * 查询当前模型下的快照列表
     *
     * @param algoCode        算法code
     * @param excludedVersion 排除的快照版本
     * @return
     */
    List<OpenAiSnapshootModelResponse> snapshotList(String algoCode, String excludedVersion);

    /**
     * 发送通知
     *
     * @param request
     * @return
     */
    BaseResult notice(SnapshootNoticeRequest request);

    /**
     * 查询最新布控的sku
     *
     * @param request
     * @return
     */
    BaseResult latestChannelList(SnapshootChannelListRequest request);
}
