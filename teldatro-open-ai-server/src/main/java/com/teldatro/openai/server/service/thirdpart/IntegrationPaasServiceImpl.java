/*
 * Sends two kinds of calls to the paas service over HTTP POST: a model synchronisation and a
 * notice. Each call serialises the request and posts it without headers, logging through LogKit.
 * The reply is parsed as IndependentSynchronizationPaasResponse, and REMOTE_INVOVATION_PAAS_ERROR
 * is thrown when isError is true.
 */
package com.teldatro.openai.server.service.thirdpart;

import com.alibaba.fastjson.JSON;
import com.teldatro.boot.kit.log.LogKit;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.utils.HttpUtils;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationNoticePaasRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationPaasModelRequest;
import com.teldatro.openai.server.model.thirdpart.response.IndependentSynchronizationPaasResponse;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationPaasService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Paas服务类
 */
@Slf4j
@Service
public class IntegrationPaasServiceImpl implements IntegrationPaasService {

    /**
     * paas callback
     */
    @Value("${paas.callback.url}")
    private String paasCallbackUrl;
    /**
     * paas 通知模型打包完成
     */
    @Value("${paas.notice.url}")
    private String paasNoticeUrl;

    @Override
    public void synchronizationPaasModel(IntegrationPaasModelRequest request) {
        LogKit.info("=====synchronizationPaasModel request =======" + JSON.toJSONString(request));
        String resultStr = HttpUtils.sendPost(paasCallbackUrl, null, JSON.toJSONString(request));
        LogKit.info("=====synchronizationPaasModel result =======" + resultStr);
        IndependentSynchronizationPaasResponse result = JSON.parseObject(resultStr, IndependentSynchronizationPaasResponse.class);
        // Success is decided only by the isError flag; the rest of the reply is discarded, and the
        // method returns nothing on success.
        if (result.isError()) {
            throw new CommonException(ExceptionEnum.REMOTE_INVOVATION_PAAS_ERROR);
        }
    }

    @Override
    public void noticePaasModel(IntegrationNoticePaasRequest request) {
        LogKit.info("=====noticePaasModel  request =======" + JSON.toJSONString(request));
        String resultStr = HttpUtils.sendPost(paasNoticeUrl, null, JSON.toJSONString(request));
        LogKit.info("=====noticePaasModel result =======" + resultStr);
        IndependentSynchronizationPaasResponse result = JSON.parseObject(resultStr, IndependentSynchronizationPaasResponse.class);
        // Both methods throw the same exception, so a caller cannot tell from it whether the sync
        // or the notice call failed.
        if (result.isError()) {
            throw new CommonException(ExceptionEnum.REMOTE_INVOVATION_PAAS_ERROR);
        }
    }
}
