/*
 * Forwards three calls to the AI side over HTTP POST: model sync, adding an enterprise grant and
 * deleting one. Each method serialises its request with fastjson and posts it to a URL bound from
 * configuration, with the caller's token in the Ovo-Authorization header. Each reply is parsed as
 * a BaseResult, and a CommonException is thrown when that result is null or flagged as an error.
 * The methods share only the injected URLs, so they can be called in any order. They return
 * nothing, so success shows only as the absence of an exception.
 */
package com.teldatro.openai.server.service.thirdpart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.utils.HttpUtils;
import com.teldatro.openai.server.model.thirdpart.request.AddServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.DeleteServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntergrationSyncAiModelRequest;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationAiService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class IntegrationAiServiceImpl implements IntegrationAiService {

    private static final Logger logger = LoggerFactory.getLogger(IntegrationAiService.class);

    //同步ai模型
    @Value("${ai.sync.url}")
    private String syncUrl;

    //新增授权
    @Value("${ai.addServeEnterprise.url}")
    private String addServeEnterpriseUrl;

    //删除授权
    @Value("${ai.delServeEnterprise.url}")
    private String delServeEnterpriseUrl;

    @Override
    public void syncModel(IntergrationSyncAiModelRequest request, String token) {
        logger.info("请求参数:" + JSON.toJSONString(request));
        Map<String, String> header = new HashMap<>();
        header.put("Ovo-Authorization", token);
        // The header map carries only the caller's token, so the token must be supplied by the
        // caller on every call.
        String resultStr = HttpUtils.sendPost(syncUrl, null, JSON.toJSONString(request), header);
        // The raw reply string is run through JSON.toJSONString again, so the log shows it quoted
        // and escaped rather than as raw text.
        logger.info("返回结果:" + JSON.toJSONString(resultStr));
        BaseResult result = JSONObject.parseObject(resultStr, BaseResult.class);
        // The null check comes first so that a reply that parses to nothing maps to
        // SYNC_AI_MODEL_FAIL instead of failing on getIsError.
        if (result == null || result.getIsError()) {
            throw new CommonException(ExceptionEnum.SYNC_AI_MODEL_FAIL);
        }
    }

    @Override
    public void addServeEnterprise(AddServeEnterpriseRequest request, String token) {
        logger.info("请求参数:" + JSON.toJSONString(request));
        Map<String, String> header = new HashMap<>();
        header.put("Ovo-Authorization", token);
        String resultStr = HttpUtils.sendPost(addServeEnterpriseUrl, null, JSON.toJSONString(request), header);
        logger.info("返回结果:" + JSON.toJSONString(resultStr));
        BaseResult result = JSONObject.parseObject(resultStr, BaseResult.class);
        // Adding and deleting a grant both throw SYNC_PRIVILEGE_FAIL, so the exception alone does
        // not say which of the two calls failed.
        if (result == null || result.getIsError()) {
            throw new CommonException(ExceptionEnum.SYNC_PRIVILEGE_FAIL);
        }
    }

    @Override
    public void delServeEnterprise(DeleteServeEnterpriseRequest request, String token) {
        logger.info("请求参数:" + JSON.toJSONString(request));
        Map<String, String> header = new HashMap<>();
        header.put("Ovo-Authorization", token);
        String resultStr = HttpUtils.sendPost(delServeEnterpriseUrl, null, JSON.toJSONString(request), header);
        logger.info("返回结果:" + JSON.toJSONString(resultStr));
        BaseResult result = JSONObject.parseObject(resultStr, BaseResult.class);
        if (result == null || result.getIsError()) {
            throw new CommonException(ExceptionEnum.SYNC_PRIVILEGE_FAIL);
        }
    }
}
