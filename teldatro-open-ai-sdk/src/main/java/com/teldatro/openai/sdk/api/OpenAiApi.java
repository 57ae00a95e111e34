/*
 * Declares a Spring Cloud OpenFeign client for the remote teldatro-open-ai service, covering
 * algorithm snapshots and their versions and items, latest labels, algorithm channel and platform
 * listings, foreign data set creation, LLM configuration and a sign-code map. Each method call
 * becomes an HTTP request to the path on its mapping, and the request object is serialized into
 * the body. Every method returns the remote payload wrapped in BaseResult. The raw BaseResult from
 * dataSetForeignAdd has no typed payload. The interface holds no state of its own.
 */
package com.teldatro.openai.sdk.api;

import com.teldatro.openai.sdk.model.BaseResult;
import com.teldatro.openai.sdk.model.request.BasicLLMDetailRequest;
import com.teldatro.openai.sdk.model.request.IndependentOpenAiForeignSnapshootDetailRequest;
import com.teldatro.openai.sdk.model.request.IndependentStudyLatestLabelFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAIForeignAlgoChannelListResponse;
import com.teldatro.openai.sdk.model.request.OpenAiDataSetAddFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignAlgoChannelListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBasicListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootItemInfoListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootVersionListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignFilterSnapshotVersionRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignPlatformSnapshotListRequest;
import com.teldatro.openai.sdk.model.response.AlgoPlatformListResponse;
import com.teldatro.openai.sdk.model.response.OpenAiFilterSnapshootVersionResponse;
import com.teldatro.openai.sdk.model.response.OpenAiForeginBasicsModelResponse;
import com.teldatro.openai.sdk.model.response.OpenAiForeignSnapshootDetailResponse;
import com.teldatro.openai.sdk.model.response.OpenAiLLMConfigResponse;
import com.teldatro.openai.sdk.model.response.OpenAiModelSignResponse;
import com.teldatro.openai.sdk.model.response.OpenAiSnapshootLatestVersionResponse;
import com.teldatro.openai.sdk.model.response.OpenAiSnapshootModelResponse;
import com.teldatro.openai.sdk.model.response.OpenAiSnapshootTestItemResponse;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The client is identified by service name with no url attribute, so Spring Cloud resolves the
 * target through its load balancer by that name. The annotation sets no path, so each mapping
 * spells out the full /teldatro-open-ai prefix. The first two methods leave their parameter
 * unannotated, and Feign then treats that single parameter as the request body.
 */
@FeignClient(value = "teldatro-open-ai")
public interface OpenAiApi {
    /**
     * 最新算法的标签
     * @param independentStudyLatestLabelFeginRequest 请求参数
     * @return
     */
    @PostMapping(value = "/teldatro-open-ai/snapshoot/latest/channel/list")
    BaseResult<List<OpenAiSnapshootModelResponse>> latestLabel(IndependentStudyLatestLabelFeginRequest independentStudyLatestLabelFeginRequest);

    /**
     * 获取算法快照详情
     * @param independentOpenAiForeignSnapshotDetailRequest
     * @return
     */
    @PostMapping(value = "/teldatro-open-ai/foreign/snapshot/detail")
    BaseResult<OpenAiForeignSnapshootDetailResponse> snapShotDetail(IndependentOpenAiForeignSnapshootDetailRequest independentOpenAiForeignSnapshotDetailRequest);

    /**
     * 获取指定算法指定版本的快照信息
     * @param request
     * @return
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/batch/snapshot/version")
    BaseResult<List<OpenAiSnapshootLatestVersionResponse>> batchSnapshotVersionList(@RequestBody OpenAiForeignBatchSnapshootVersionListRequest request);


    /**
     * 根据版本号表达式,获取算法快照版本列表
     * @param request 版本号表达式
     * @return
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/filter/snapshot/version")
    BaseResult<List<OpenAiFilterSnapshootVersionResponse>> filterSnapshotVersion(@RequestBody OpenAiForeignFilterSnapshotVersionRequest request);

    /**
     * 根据算法code和版本获取指定算法指定版本的快照items列表数据
     * @param request
     * @return
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/snapshot/item")
    BaseResult<OpenAiSnapshootTestItemResponse> snapshotItemList(@RequestBody OpenAiForeignBatchSnapshootItemInfoListRequest request);

    /**
     * 获取算法列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/algo/channel/list")
    BaseResult<List<OpenAIForeignAlgoChannelListResponse>> algoChannelList(
            @RequestBody OpenAiForeignAlgoChannelListRequest request);

    /**
     * 创建海外数据集
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-open-ai/foreign/data/set/add")
    BaseResult dataSetForeignAdd(@RequestBody OpenAiDataSetAddFeginRequest request);

    /**
     * 查询算法id/code与标签支持的标注类型信息，包含标签对应的模型code，推送模型
     * @param request 算法code
     * @return
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/basic/list")
    BaseResult<List<OpenAiForeginBasicsModelResponse>> basicList(@RequestBody OpenAiForeignBasicListRequest request);

    /**
     * 获取算法快照
     * @param request 算法code
     * @return
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/batch/snapshot/list/v2")
    BaseResult<List<OpenAiSnapshootModelResponse>> batchSnapshotListV2(@RequestBody OpenAiForeignBatchSnapshootListRequest request);

    /**
     * Sends a BasicLLMDetailRequest, whose only field is an algorithm code, and returns the
     * matching LLM configuration as an OpenAiLLMConfigResponse inside BaseResult.
     */
    @RequestMapping(value = "/teldatro-open-ai//llm/detail")
    BaseResult<OpenAiLLMConfigResponse> detail(@RequestBody BasicLLMDetailRequest request);

    /**
     * 查询算法分类支持的平台信息
     * @param request 数据信息
     * @return
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/platform/snapshot/list")
    BaseResult<List<AlgoPlatformListResponse>> platformSnapshotList(@RequestBody OpenAiForeignPlatformSnapshotListRequest request);

    /**
     * Takes no arguments, so no body is sent. The result is a map from string keys to
     * OpenAiModelSignResponse values, built entirely by the remote service.
     */
    @RequestMapping(value = "/teldatro-open-ai/foreign/getSignCodeMap")
    BaseResult<Map<String, OpenAiModelSignResponse>> getSignCodeMap();

}
