package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.mapper.OpenAiModelEnterpriseMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;
import com.teldatro.openai.server.model.thirdpart.response.GetEnterpriseListResponse;
import com.teldatro.openai.server.model.thirdpart.response.HttpResponseEntityResponse;
import com.teldatro.openai.server.model.thirdpart.response.PageInfoResponse;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootModelResponse;
import com.teldatro.openai.server.service.interfaces.ForeignService;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootModelService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationOrganizeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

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
     * Fetches the enterprise list for a group from the organisation service, passing the caller's
     * token. A null response or any code other than 0 counts as failure.
     */
    @Override
    public BaseResult enterpriseList(String groupKey) {
        String token = Authenticator.getInstance().getClientInfo().getToken();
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
        return BaseResult.success(response.getData().getRecords());
    }

    /**
     * 外部获取快照列表
     */
    @Override
    public BaseResult snapshotList(OpenAiForeignSnapshootListRequest request) {
        logger.info("外部获取快照列表请求参数：{}", JSON.toJSONString(request));
        // Privilege check: the caller must have at least one enterprise binding row for this algo
        // code. Without an enterpriseId, a binding from any enterprise is enough.
        QueryWrapper<OpenAiModelEnterprise> wrapper = new QueryWrapper<OpenAiModelEnterprise>().eq("algo_code", request.getAlgoCode());
        if (request.getEnterpriseId() != null) {
            wrapper.eq("enterprise_id", request.getEnterpriseId());
        }
        Long enterpriseCount = openAiModelEnterpriseMapper.selectCount(wrapper);
        // Throws before any snapshot lookup, so callers without a binding never see the snapshot
        // list.
        if (enterpriseCount < 1) {
            throw new CommonException(ExceptionEnum.MODEL_NOT_PRIVILEGE);
        }
        // 获取模型 snapShoot 快照列表数据
        List<OpenAiSnapshootModelResponse> snapShootResponseList = openAiSnapshootModelService.snapshotList(request.getAlgoCode(), request.getVersion());
        return BaseResult.success(snapShootResponseList);

    }
}
