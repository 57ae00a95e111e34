/*
 * Calls the SDK's OpenAiApi Feign client against the server started in this test process and
 * checks the decoded results. The PER_CLASS lifecycle lets the non-static @BeforeAll makeData
 * build one chain of data for every test. It adds a basic model, registers a local snapshot, runs
 * the package callback with label "cat", updates the snapshot with a channel and one test item
 * linking that label, and grants it to ENTERPRISE. Every test reads the snapshootId and version
 * fields set there. LLM configs and signs are inserted per test under codes derived from algoCode.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.sdk.api.OpenAiApi;
import com.teldatro.openai.sdk.model.BaseResult;
import com.teldatro.openai.sdk.model.request.BasicLLMDetailRequest;
import com.teldatro.openai.sdk.model.request.IndependentOpenAiForeignSnapshootDetailRequest;
import com.teldatro.openai.sdk.model.request.IndependentStudyLatestLabelFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAIForeignAlgoChannelListResponse;
import com.teldatro.openai.sdk.model.request.OpenAiDataSetAddFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAiDataSetPictureAddFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignAlgoChannelListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBasicListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootItemInfoListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootVersionListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignFilterSnapshotVersionRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignPlatformSnapshotListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignSnapshootVersionRequest;
import com.teldatro.openai.sdk.model.response.AlgoPlatformListResponse;
import com.teldatro.openai.sdk.model.response.OpenAiFilterSnapshootVersionResponse;
import com.teldatro.openai.sdk.model.response.OpenAiForeginBasicsModelResponse;
import com.teldatro.openai.sdk.model.response.OpenAiForeginSnapshootDetailTestItemResponse;
import com.teldatro.openai.sdk.model.response.OpenAiForeignSnapshootDetailResponse;
import com.teldatro.openai.sdk.model.response.OpenAiLLMConfigResponse;
import com.teldatro.openai.sdk.model.response.OpenAiSnapshootLatestVersionResponse;
import com.teldatro.openai.sdk.model.response.OpenAiSnapshootModelResponse;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiLlmConfigMapper;
import com.teldatro.openai.server.mapper.OpenAiModelSignMapper;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiLlmConfig;
import com.teldatro.openai.server.model.entity.OpenAiModelSign;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.FeignClientBuilder;
import org.springframework.context.ApplicationContext;

/**
 * SDK 的十二个调用：经 OpenAiApi（Feign）调用本进程启动的服务，断言解码出的结果。
 * 数据由服务自己的接口造出：新增模型、本地快照、模型包回调（标记标签）、编辑快照（渠道、测试项）、企业权限、GMS 训练回调；
 * LLM 配置与模型标记没有写入接口，由测试直接写库。
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class OpenAiApiTest extends ServerTestBase {

    /**
     * The enterprise granted the snapshot in makeData. A data set added through the SDK is
     * expected to belong to it.
     */
    private static final int ENTERPRISE = 1001;

    /**
     * ChannelEnum.ai
     */
    private static final int CHANNEL = 2;

    @Autowired
    private ApplicationContext context;

    @Autowired
    private OpenAiLlmConfigMapper llmConfigMapper;

    @Autowired
    private OpenAiModelSignMapper signMapper;

    @Autowired
    private OpenAiDataSetMapper dataSetMapper;

    private OpenAiApi api;

    /**
     * nanoTime makes the algorithm code distinct per instance, and the model name and SDK data-set
     * name are built from it.
     */
    private final String algoCode = "sdk" + System.nanoTime();

    private final String modelName = "sdk model " + algoCode;

    private Long snapshootId;

    private String version;

    @BeforeAll
    void makeData() throws Exception {
        // Builds the client for service name "teldatro-open-ai" through Spring Cloud's
        // FeignClientBuilder. An interceptor adds the Ovo-Authorization header with TOKEN to every
        // request.
        api = new FeignClientBuilder(context).forType(OpenAiApi.class, "teldatro-open-ai")
                .customize(builder -> builder.requestInterceptor(template -> template.header("Ovo-Authorization", TOKEN)))
                .build();
        job("/basic/add", Map.of("name", modelName, "algoCode", algoCode, "deployType", 1, "arithmetic", 1));
        // The local snapshot's id and version, captured here, identify it in every SDK request.
        JSONObject snapshoot = job("/basic/local", Map.of("algoCode", algoCode)).getJSONObject("data");
        snapshootId = snapshoot.getLong("id");
        version = snapshoot.getString("version");
        job("/basic/package/callback", Map.of("snapshootId", snapshootId, "url", "http://x/m.zip", "size", 1.5, "markLabelInfo", List.of("cat")));
        // Reads the id of the label row the callback created for "cat", which the update below
        // must reference.
        Long markLabelId = job("/snapshoot/detail", Map.of("id", snapshootId)).getJSONObject("data").getJSONArray("markLabels").getJSONObject(0).getLong("id");
        // The one report label references that mark label with isLatest false, which is why the
        // detail tests find "cat" inside the test item.
        job("/snapshoot/update", Map.of("id", snapshootId, "algoCode", algoCode, "modelProperty", 1, "channel", CHANNEL, "modelCategory", 1,
                "testItemList", List.of(Map.of("name", "item", "nameEn", "itemEn", "reportLabels", List.of(Map.of(
                        "name", "report", "remark", "r", "status", 1, "markLabelList", List.of(Map.of("id", markLabelId, "isLatest", false))))))));
        job("/privilege/add", Map.of("algoCode", algoCode, "version", version, "snapshootId", snapshootId, "enterpriseId", ENTERPRISE));
    }

    /**
     * Setup guard: fails with the path and the full answer when a direct post reports isError.
     */
    private static JSONObject job(String path, Object body) throws Exception {
        JSONObject result = post(path, body);
        assertFalse(result.getBoolean("isError"), path + " " + result);
        return result;
    }

    private static <T> T data(BaseResult<T> result) {
        // Fails on an SDK error result before unwrapping its data.
        assertFalse(result.getIsError(), result.toString());
        return result.getData();
    }

    @Test
    void latestLabelListsTheEnterprisesSnapshotsOfTheChannel() {
        IndependentStudyLatestLabelFeginRequest request = new IndependentStudyLatestLabelFeginRequest();
        request.setChannel(CHANNEL);
        request.setEnterpriseId(ENTERPRISE);
        // Filters by id because the enterprise's list for the channel can hold other snapshots.
        OpenAiSnapshootModelResponse mine = data(api.latestLabel(request)).stream()
                .filter(value -> snapshootId.equals(value.getId())).findFirst().orElseThrow();
        assertEquals(modelName, mine.getName());
        assertEquals(version, mine.getVersion());
    }

    @Test
    void snapShotDetailIsTheSnapshotDetail() {
        OpenAiForeignSnapshootDetailResponse detail = data(api.snapShotDetail(IndependentOpenAiForeignSnapshootDetailRequest.builder().algoCode(algoCode).version(version).build()));
        assertEquals(snapshootId, detail.getId());
        assertEquals(modelName, detail.getName());
        assertEquals("cat", detail.getTestItemList().get(0).getReportLabels().get(0).getMarkLabelList().get(0).getName());
        assertEquals("cat", detail.getMarkLabels().get(0).get("name"));
    }

    @Test
    void snapshotItemListIsTheSnapshotsTestItems() {
        List<OpenAiForeginSnapshootDetailTestItemResponse> items = data(api.snapshotItemList(OpenAiForeignBatchSnapshootItemInfoListRequest.builder().algoCode(algoCode).version(version).build())).getTestItemList();
        assertEquals(1, items.size());
        assertEquals("itemEn", items.get(0).getNameEn());
        assertEquals("report", items.get(0).getReportLabels().get(0).getName());
    }

    @Test
    void batchSnapshotListV2ConcatenatesTheSnapshotListsWithGmsLogsOnlyWhenAsked() throws Exception {
        // The GMS callback is addressed by uuid equal to the local version and writes one training
        // log with the given metrics. Its body is empty.
        job("/snapshoot/train/gms/callBack?uuid=" + version + "&trainProgress=1&taskStatus=2&precision=0.9&recall=0.8&mAP=0.7&epoch=10", "");
        OpenAiForeignSnapshootListRequest all = OpenAiForeignSnapshootListRequest.builder().algoCode(algoCode).enterpriseId(ENTERPRISE).build();
        OpenAiForeignSnapshootListRequest allButMine = OpenAiForeignSnapshootListRequest.builder().algoCode(algoCode).enterpriseId(ENTERPRISE).version(version).build();
        // /basic/add 的待训练快照与本地快照两个，加上除本地快照外的一个
        List<OpenAiSnapshootModelResponse> withLogs = data(api.batchSnapshotListV2(OpenAiForeignBatchSnapshootListRequest.builder().list(List.of(all, allButMine)).isGmsLog(true).build()));
        assertEquals(3, withLogs.size());
        OpenAiSnapshootModelResponse mine = withLogs.stream().filter(value -> snapshootId.equals(value.getId())).findFirst().orElseThrow();
        // The local snapshot comes only from the first request and carries exactly the one log
        // just written.
        assertEquals(1, mine.getLogs().size());
        assertEquals("item", mine.getTestItemList().get(0).getName());
        List<OpenAiSnapshootModelResponse> withoutLogs = data(api.batchSnapshotListV2(OpenAiForeignBatchSnapshootListRequest.builder().list(List.of(all)).isGmsLog(false).build()));
        // With isGmsLog false and only the first request, both snapshots come back with empty,
        // non-null log lists.
        assertEquals(2, withoutLogs.size());
        assertTrue(withoutLogs.stream().allMatch(value -> value.getLogs().isEmpty()));
    }

    @Test
    void batchSnapshotVersionListGivesTheSnapshotsThatExist() {
        // The second version does not exist and is left out of the answer rather than answered as
        // an empty entry, so only one result remains.
        List<OpenAiSnapshootLatestVersionResponse> list = data(api.batchSnapshotVersionList(OpenAiForeignBatchSnapshootVersionListRequest.builder().list(List.of(
                OpenAiForeignSnapshootVersionRequest.builder().algoCode(algoCode).version(version).build(),
                OpenAiForeignSnapshootVersionRequest.builder().algoCode(algoCode).version("no-such-version").build())).build()));
        assertEquals(1, list.size());
        assertEquals(snapshootId, list.get(0).getId());
        assertEquals(CHANNEL, list.get(0).getChannel());
        assertNotNull(list.get(0).getCreateTime());
    }

    @Test
    void filterSnapshotVersionMatchesTheVersionPatternAndTheFilters() {
        // Replaces the last character of the version with "_", which the test expects to match any
        // single character, so "ab1" would give "ab_".
        String pattern = version.substring(0, version.length() - 1) + "_";
        List<OpenAiFilterSnapshootVersionResponse> list = data(api.filterSnapshotVersion(OpenAiForeignFilterSnapshotVersionRequest.builder().name(pattern).deployType(1).modelProperty("1").build()));
        assertTrue(list.stream().anyMatch(value -> snapshootId.equals(value.getId())));
        // Every result must start with the version minus its last character and must match both
        // filters. modelProperty is sent as the string "1" but comes back as a number.
        assertTrue(list.stream().allMatch(value -> value.getVersion().startsWith(pattern.substring(0, pattern.length() - 1))
                && value.getDeployType() == 1 && value.getModelProperty() == 1));
        // modelProperty 2 while the snapshot was set to 1, so no result may come back.
        List<OpenAiFilterSnapshootVersionResponse> other = data(api.filterSnapshotVersion(OpenAiForeignFilterSnapshotVersionRequest.builder().name(version).modelProperty("2").build()));
        assertTrue(other.isEmpty());
    }

    @Test
    void algoChannelListGivesNameAndChannelOfTheNewestSnapshot() {
        OpenAiForeignAlgoChannelListRequest request = new OpenAiForeignAlgoChannelListRequest();
        request.setCodeList(List.of(algoCode, "no-such-code"));
        List<OpenAIForeignAlgoChannelListResponse> list = data(api.algoChannelList(request));
        // The unknown code is simply omitted. The one entry is compared by equals with a response
        // holding only code, name and channel.
        assertEquals(List.of(OpenAIForeignAlgoChannelListResponse.builder().algoCode(algoCode).name(modelName).channel(CHANNEL).build()), list);
    }

    @Test
    void dataSetForeignAddAddsTheDataSet() {
        OpenAiDataSetPictureAddFeginRequest picture = new OpenAiDataSetPictureAddFeginRequest();
        picture.setName("p.jpg");
        picture.setUrl("http://x/p.jpg");
        OpenAiDataSetAddFeginRequest request = new OpenAiDataSetAddFeginRequest();
        request.setName("sdk set " + algoCode);
        request.setMarkType(1);
        request.setDataType(1);
        request.setDataLabel("[\"cat\"]");
        request.setAlgoCode(algoCode);
        request.setPictures(List.of(picture));
        // The request names no enterprise, yet the stored set is expected to belong to ENTERPRISE,
        // the one granted this algorithm, and num is 1 for its single picture.
        assertFalse(api.dataSetForeignAdd(request).getIsError());
        OpenAiDataSet dataSet = dataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("name", "sdk set " + algoCode));
        assertEquals(1, dataSet.getNum());
        assertEquals(ENTERPRISE, dataSet.getEnterpriseId());
    }

    @Test
    void basicListGivesTheBasicModels() {
        List<OpenAiForeginBasicsModelResponse> list = data(api.basicList(OpenAiForeignBasicListRequest.builder().algoCodes(List.of(algoCode)).build()));
        assertEquals(1, list.size());
        assertEquals(modelName, list.get(0).getName());
        assertNotNull(list.get(0).getCreateTime());
        // An empty code list answers an empty list.
        assertTrue(data(api.basicList(OpenAiForeignBasicListRequest.builder().algoCodes(List.of()).build())).isEmpty());
    }

    @Test
    void llmDetailReadsTheConfigOfTheAlgorithm() {
        // LLM configs have no write endpoint, so this one is inserted with one prompt holding one
        // picture.
        llmConfigMapper.insert(OpenAiLlmConfig.builder().algoCode(algoCode).modelChecking(1).llmUrl("http://llm").areaType("shelf")
                .promptList("[{\"prompt\":\"count\",\"pictureList\":[\"http://x/a.jpg\"]}]").build());
        // A second config, whose code ends in "e", has an empty prompt list and is expected to
        // answer PROMPT_EMPTY.
        llmConfigMapper.insert(OpenAiLlmConfig.builder().algoCode(algoCode + "e").promptList("[]").build());
        BasicLLMDetailRequest request = new BasicLLMDetailRequest();
        request.setAlgoCode(algoCode);
        OpenAiLLMConfigResponse config = data(api.detail(request));
        assertEquals("http://llm", config.getLlmUrl());
        assertEquals("count", config.getList().get(0).getPrompt());
        assertEquals(List.of("http://x/a.jpg"), config.getList().get(0).getPictureList());
        request.setAlgoCode(algoCode + "e");
        // Error answers are checked by code instead of through data, which would fail on isError.
        assertEquals(ExceptionEnum.PROMPT_EMPTY.getCode(), api.detail(request).getCode());
        request.setAlgoCode(algoCode + "none");
        // A code with no config row answers DATA_NULL.
        assertEquals(ExceptionEnum.DATA_NULL.getCode(), api.detail(request).getCode());
    }

    @Test
    void platformSnapshotListGivesTheSnapshotsOfTheNamedChannel() {
        // The platform is named by the channel name "ai" rather than its number, and every result
        // must carry CHANNEL.
        List<AlgoPlatformListResponse> list = data(api.platformSnapshotList(OpenAiForeignPlatformSnapshotListRequest.builder().deployPlatform("ai").enterpriseId(ENTERPRISE).build()));
        AlgoPlatformListResponse mine = list.stream().filter(value -> snapshootId.equals(value.getId())).findFirst().orElseThrow();
        assertEquals(modelName, mine.getName());
        assertTrue(list.stream().allMatch(value -> value.getChannel() == CHANNEL));
    }

    @Test
    void getSignCodeMapKeysTheSignsByCode() {
        // The sign's code is the unique algorithm code, so the map entry can only be this row.
        signMapper.insert(OpenAiModelSign.builder().code(algoCode).name("sign " + algoCode).build());
        assertEquals("sign " + algoCode, data(api.getSignCodeMap()).get(algoCode).getName());
    }
}
