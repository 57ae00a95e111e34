/*
 * Posts to the gms service for two purposes: syncing a model and submitting a batch of inference
 * requests. Both send a God-Token header whose value comes from configuration, not from the
 * caller. Both parse the reply as IndependentSynchronizationGmsResponse and decide success from
 * its errno string.
 */
package com.teldatro.openai.server.service.thirdpart;

import com.alibaba.fastjson.JSON;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.utils.HttpUtils;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationGmsModelRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationInferenceRequest;
import com.teldatro.openai.server.model.thirdpart.response.IndependentSynchronizationGmsResponse;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationGmsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Gms服务类
 */
@Slf4j
@Service
public class IntegrationGmsServiceImpl implements IntegrationGmsService {

    /**
     * gms synchronizationGms
     */
    @Value("${gms.callback.url}")
    private String gmsCallbackUrl;

    /**
     * gms synchronizationGms
     */
    @Value("${gms.callback.header}")
    private String gmsHeaderSkip;

    /**
     * gms接口地址
     */
    @Value("${gms.inference.url}")
    private String inferenceUrl;

    /**
     * gms remoteCallback
     */
    @Value("${gms.inference.callback.url}")
    private String inferenceCallBackUrl;

    @Override
    public void synchronizationGmsModel(IntegrationGmsModelRequest request) {
        log.info("=====synchronizationGmsModel request =======" + JSON.toJSONString(request));
        Map<String, String> header = new HashMap<>();
        // The God-Token value is the gms.callback.header property, and inference sends the same
        // value.
        header.put("God-Token", gmsHeaderSkip);
        String resultStr = HttpUtils.sendPost(gmsCallbackUrl, null, JSON.toJSONString(request), header);
        log.info("=====synchronizationGmsModel result =======" + resultStr);
        IndependentSynchronizationGmsResponse result = JSON.parseObject(resultStr, IndependentSynchronizationGmsResponse.class);
        // Only the errno "comm_err" counts as failure here; any other value, including a missing
        // errno, is accepted without error.
        if ("comm_err".equals(result.getErrno())) {
            throw new CommonException(ExceptionEnum.REMOTE_INVOVATION_GMS_ERROR);
        }
    }

    @Override
    public void inference(List<IntegrationInferenceRequest> list) {
        log.info("=====inference request =======" + JSON.toJSONString(list));
        Map<String, String> header = new HashMap<>();
        header.put("God-Token", gmsHeaderSkip);
        // The whole list goes out in one request, so a single failing reply rejects the entire
        // batch.
        String resultStr = HttpUtils.sendPost(inferenceUrl, null, JSON.toJSONString(list), header);
        log.info("=====inference result =======" + resultStr);
        IndependentSynchronizationGmsResponse result = JSON.parseObject(resultStr, IndependentSynchronizationGmsResponse.class);
        // This check is the inverse of the sync method's: only "comm_success" passes, and every
        // other errno, including null, throws. For example, an unrecognised errno such as
        // "pending" is accepted by synchronizationGmsModel but rejected here.
        if ("comm_success".equals(result.getErrno())) {
            return;
        }
        throw new CommonException(ExceptionEnum.REMOTE_INVOVATION_GMS_ERROR);
    }

}
