/*
 * Serves outside callers with model data: enterprise lists from the organisation service,
 * snapshots, basic models, channels, mark signs and LLM prompt configs. Snapshot lists and details
 * go through IOpenAiSnapshootModelService, while version filters, basic models, signs and configs
 * are read straight from MyBatis-Plus mappers. The batch methods loop over the request items and
 * reuse the single-item logic, so the privilege check in snapshotList runs once per item. The only
 * per-call input taken outside the request is the caller's token, read from the Authenticator
 * context.
 */
package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.sdk.model.request.BasicLLMDetailRequest;
import com.teldatro.openai.sdk.model.request.OpenAIForeignAlgoChannelListResponse;
import com.teldatro.openai.sdk.model.request.OpenAiForeignAlgoChannelListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBasicListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootVersionListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignFilterSnapshotVersionRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignPlatformSnapshotListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignSnapshootVersionRequest;
import com.teldatro.openai.sdk.model.response.OpenAiForeginSnapshootDetailTestItemResponse;
import com.teldatro.openai.sdk.model.response.OpenAiLLMConfigResponse;
import com.teldatro.openai.sdk.model.response.OpenAiLLMListConfigResponse;
import com.teldatro.openai.sdk.model.response.OpenAiSnapshootTestItemResponse;
import com.teldatro.openai.server.common.constant.ChannelEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.mapper.OpenAiBasicsModelMapper;
import com.teldatro.openai.server.mapper.OpenAiLlmConfigMapper;
import com.teldatro.openai.server.mapper.OpenAiModelEnterpriseMapper;
import com.teldatro.openai.server.mapper.OpenAiModelSignMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.entity.OpenAiLlmConfig;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiModelSign;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.thirdpart.response.GetEnterpriseListResponse;
import com.teldatro.openai.server.model.thirdpart.response.HttpResponseEntityResponse;
import com.teldatro.openai.server.model.thirdpart.response.PageInfoResponse;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootChannelListRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootModelResponse;
import com.teldatro.openai.server.service.interfaces.ForeignService;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootModelService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationOrganizeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description: 外部获取模型实现
 */
@Service
public class ForeignServiceImpl implements ForeignService {

    private static Logger logger = LoggerFactory.getLogger(ForeignServiceImpl.class);

    @Autowired
    private IntegrationOrganizeService integrationOrganizeService;

    @Autowired
    private OpenAiModelEnterpriseMapper openAiModelEnterpriseMapper;

    @Autowired
    private IOpenAiSnapshootModelService openAiSnapshootModelService;

    /**
     * Used directly for the plain version queries, while the snapshot service builds the list and
     * detail responses with their extra fields.
     */
    @Autowired
    private OpenAiSnapshootModelMapper openAiSnapshootModelMapper;

    @Autowired
    private OpenAiBasicsModelMapper openAiBasicsModelMapper;

    @Autowired
    private OpenAiModelSignMapper openAiModelSignMapper;

    @Autowired
    private OpenAiLlmConfigMapper openAiLlmConfigMapper;

    /**
     * Fetches the enterprise list for a group from the organisation service, passing the caller's
     * token. A null response or any code other than 0 counts as failure.
     */
    @Override
    public BaseResult enterpriseList(String groupKey) {
        String token = Authenticator.getInstance().getClientInfo().getToken();
        // The caller's token is forwarded so the organisation service answers for that caller
        // rather than for this server.
        HttpResponseEntityResponse<PageInfoResponse<GetEnterpriseListResponse>> response = integrationOrganizeService.enterpriseList(groupKey, token);
        if (response == null || response.getCode() != 0) {
            // The remote message is passed on when present; otherwise a fixed default text is
            // used, always under error code "1003".
            String msg = (response == null || StringUtils.isEmpty(response.getMessage())) ? "获取企业信息失败！" : response.getMessage();
            return BaseResult.error("1003", msg);
        }
        // A success with no data gives an empty list rather than null, so callers always get a
        // list.
        if (response.getData() == null) {
            return BaseResult.success(new ArrayList<GetEnterpriseListResponse>());
        }
        // Only the records of the page are returned, so page number and total from the remote
        // response are dropped.
        return BaseResult.success(response.getData().getRecords());
    }

    /**
     * 外部获取快照列表
     */
    @Override
    public BaseResult snapshotList(OpenAiForeignSnapshootListRequest request) {
        logger.info("外部获取快照列表请求参数：{}", JSON.toJSONString(request));
        // Privilege check: the given enterprise must have a binding row for this algo code.
        // Without an enterpriseId no row matches, so the call is refused.
        QueryWrapper<OpenAiModelEnterprise> wrapper = new QueryWrapper<OpenAiModelEnterprise>().eq("algo_code", request.getAlgoCode())
                .eq("enterprise_id", request.getEnterpriseId());
        // A count is enough here because only the existence of at least one binding matters, not
        // its content.
        Long enterpriseCount = openAiModelEnterpriseMapper.selectCount(wrapper);
        // Throws before any snapshot lookup, so callers without a binding never see the snapshot
        // list.
        if (enterpriseCount < 1) {
            throw new CommonException(ExceptionEnum.MODEL_NOT_PRIVILEGE);
        }
        // 获取模型 snapShoot 快照列表数据
        return BaseResult.success(openAiSnapshootModelService.snapshotList(request.getAlgoCode(), request.getVersion()));

    }

    /**
     * 外部获取指定算法指定版本快照的测试项：取自 /snapshoot/detail 组装的快照详情
     */
    @Override
    public BaseResult snapshotItemList(SnapshootDetailRequest request) {
        // The detail call must put an OpenAiSnapshootModelResponse in its data, since the cast
        // relies on that type.
        OpenAiSnapshootModelResponse detail = (OpenAiSnapshootModelResponse) openAiSnapshootModelService.detail(request).getData();
        // The JSON round trip converts the internal test items to the outward type by matching
        // field names, and fields the outward type lacks are dropped.
        List<OpenAiForeginSnapshootDetailTestItemResponse> testItemList = JSON.parseArray(JSON.toJSONString(detail.getTestItemList()),
                OpenAiForeginSnapshootDetailTestItemResponse.class);
        return BaseResult.success(OpenAiSnapshootTestItemResponse.builder().testItemList(testItemList).build());
    }

    /**
     * 批量获取快照列表：每项同 /foreign/snapshot/list（含权限校验），结果依次拼接；不要 gms 日志时清空日志
     */
    @Override
    public BaseResult batchSnapshotListV2(OpenAiForeignBatchSnapshootListRequest request) {
        List<OpenAiSnapshootModelResponse> result = new ArrayList<>();
        // Each item is re-read as the server-side request type through JSON, so only fields whose
        // names match carry over.
        for (OpenAiForeignSnapshootListRequest item : JSON.parseArray(JSON.toJSONString(request.getList()), OpenAiForeignSnapshootListRequest.class)) {
            // Calling snapshotList directly means an item without an enterprise binding throws
            // MODEL_NOT_PRIVILEGE and ends the whole batch, and the items gathered so far are not
            // returned.
            List<OpenAiSnapshootModelResponse> snapShootResponseList = (List<OpenAiSnapshootModelResponse>) snapshotList(item).getData();
            // Both null and false clear the logs, so only an explicit TRUE keeps them.
            if (!Boolean.TRUE.equals(request.getIsGmsLog())) {
                // The returned response objects are changed in place, so the logs are replaced
                // with an empty list rather than left null.
                snapShootResponseList.forEach(value -> value.setLogs(new ArrayList<>()));
            }
            result.addAll(snapShootResponseList);
        }
        return BaseResult.success(result);
    }

    /**
     * 批量获取指定算法指定版本的快照：返回其中存在的快照
     */
    @Override
    public BaseResult batchSnapshotVersionList(OpenAiForeignBatchSnapshootVersionListRequest request) {
        List<OpenAiSnapshootModel> result = new ArrayList<>();
        // Every row matching each code and version pair is added. A missing pair adds nothing, and
        // a repeated pair adds its rows again: pairs (A,v1), (A,v1) and a missing (B,v9) give two
        // copies of A's v1 rows and none for B.
        for (OpenAiForeignSnapshootVersionRequest item : request.getList()) {
            result.addAll(openAiSnapshootModelMapper.selectList(new QueryWrapper<OpenAiSnapshootModel>()
                    .eq("algo_code", item.getAlgoCode())
                    .eq("version", item.getVersion())));
        }
        return BaseResult.success(result);
    }

    /**
     * 根据版本号表达式（LIKE 模式）筛选快照，部署类型、模型属性有值时一并筛选
     */
    @Override
    public BaseResult filterSnapshotVersion(OpenAiForeignFilterSnapshotVersionRequest request) {
        // The name is bound as the {0} parameter and used as the LIKE pattern. For example,
        // "1.2.%" matches 1.2.0 and 1.2.13, and a name without wildcards matches only that exact
        // version. The eq calls with a false condition add no clause.
        QueryWrapper<OpenAiSnapshootModel> wrapper = new QueryWrapper<OpenAiSnapshootModel>()
                .apply("version LIKE {0}", request.getName())
                .eq(request.getDeployType() != null, "deploy_type", request.getDeployType())
                .eq(StringUtils.isNotEmpty(request.getModelProperty()), "model_property", request.getModelProperty());
        return BaseResult.success(openAiSnapshootModelMapper.selectList(wrapper));
    }

    /**
     * 按算法编码查询：算法编码、模型名称、最新快照的渠道；没有基础模型的编码不返回
     */
    @Override
    public BaseResult algoChannelList(OpenAiForeignAlgoChannelListRequest request) {
        List<OpenAIForeignAlgoChannelListResponse> result = new ArrayList<>();
        // Results follow the order of codeList, minus the codes that have no basic model.
        for (String algoCode : request.getCodeList()) {
            OpenAiBasicsModel basic = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code", algoCode));
            if (basic == null) {
                continue;
            }
            // The mapper query decides which snapshot counts as latest. A code with no snapshot
            // still appears, with a null channel.
            OpenAiSnapshootModel latest = openAiSnapshootModelMapper.selectLastestSnapshoot(algoCode);
            result.add(OpenAIForeignAlgoChannelListResponse.builder()
                    .algoCode(algoCode)
                    .name(basic.getName())
                    .channel(latest == null ? null : latest.getChannel())
                    .build());
        }
        return BaseResult.success(result);
    }

    /**
     * 按算法编码查询基础模型
     */
    @Override
    public BaseResult basicList(OpenAiForeignBasicListRequest request) {
        // A null or empty list returns an empty result without querying, so no empty IN clause is
        // built.
        if (CollectionUtils.isEmpty(request.getAlgoCodes())) {
            return BaseResult.success(new ArrayList<OpenAiBasicsModel>());
        }
        return BaseResult.success(openAiBasicsModelMapper.selectList(new QueryWrapper<OpenAiBasicsModel>().in("algo_code", request.getAlgoCodes())));
    }

    /**
     * 部署平台（ChannelEnum 常量名）对应渠道下，企业可用的快照
     */
    @Override
    public BaseResult platformSnapshotList(OpenAiForeignPlatformSnapshotListRequest request) {
        SnapshootChannelListRequest channelRequest = new SnapshootChannelListRequest();
        // valueOf needs the exact, case-sensitive constant name. An unknown name throws
        // IllegalArgumentException and a null one throws NullPointerException, both before any
        // query runs.
        channelRequest.setChannel(ChannelEnum.valueOf(request.getDeployPlatform()).getCode());
        channelRequest.setEnterpriseId(request.getEnterpriseId());
        // The service result is returned as is, so its success or error shape comes from
        // latestChannelList.
        return openAiSnapshootModelService.latestChannelList(channelRequest);
    }

    /**
     * 模型标记（平台位），按标记编码为键
     */
    @Override
    public BaseResult signCodeMap() {
        // With an empty wrapper, every sign row is read. When two rows share a code, the later one
        // in list order wins.
        Map<String, OpenAiModelSign> signMap = openAiModelSignMapper.selectList(new QueryWrapper<>()).stream()
                .collect(Collectors.toMap(OpenAiModelSign::getCode, value -> value, (oldSign, newSign) -> newSign));
        return BaseResult.success(signMap);
    }

    /**
     * 算法的大模型配置：无配置 DATA_NULL，无提词 PROMPT_EMPTY
     */
    @Override
    public BaseResult llmDetail(BasicLLMDetailRequest request) {
        // selectOne expects at most one config row per algo code.
        OpenAiLlmConfig config = openAiLlmConfigMapper.selectOne(new QueryWrapper<OpenAiLlmConfig>().eq("algo_code", request.getAlgoCode()));
        if (config == null) {
            throw new CommonException(ExceptionEnum.DATA_NULL);
        }
        // The promptList column holds a JSON array as text. The check below catches both an empty
        // array and text that parses to null.
        List<OpenAiLLMListConfigResponse> promptList = JSON.parseArray(config.getPromptList(), OpenAiLLMListConfigResponse.class);
        if (CollectionUtils.isEmpty(promptList)) {
            throw new CommonException(ExceptionEnum.PROMPT_EMPTY);
        }
        // Only algo code, model checking, URL, area type and the parsed prompts are sent out, and
        // other columns of the config row stay internal.
        return BaseResult.success(OpenAiLLMConfigResponse.builder()
                .algoCode(config.getAlgoCode())
                .modelChecking(config.getModelChecking())
                .llmUrl(config.getLlmUrl())
                .areaType(config.getAreaType())
                .list(promptList)
                .build());
    }
}
