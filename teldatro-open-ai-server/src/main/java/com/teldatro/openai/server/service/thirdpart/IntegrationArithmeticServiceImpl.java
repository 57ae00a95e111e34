/*
 * Calls an external algorithm service over HTTP POST to import a model package, start training and
 * stop training. Each method serialises its request to JSON and posts it to a configured URL
 * without any extra headers. The three methods handle failure differently. syncArithmeticPackage
 * throws CommonException on a null or error reply. train hands the parsed response back without
 * any check, so the caller must inspect it. cancel folds every outcome into a Boolean.
 */
package com.teldatro.openai.server.service.thirdpart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelSnapshotCancelEnum;
import com.teldatro.openai.server.common.utils.HttpUtils;
import com.teldatro.openai.server.model.thirdpart.request.SyncArithmeticPackageRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentCancelRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyRequest;
import com.teldatro.openai.server.model.thirdpart.response.SyncArithmeticPackageResponse;
import com.teldatro.openai.server.model.thirdpart.response.train.IndependentCancelResponse;
import com.teldatro.openai.server.model.thirdpart.response.train.IndependentStudyCallbackResponse;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationArithmeticService;

import lombok.extern.slf4j.Slf4j;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 自研算法服务类
 */
@Slf4j
@Service
public class IntegrationArithmeticServiceImpl implements IntegrationArithmeticService {

    private static final Logger logger = LoggerFactory.getLogger(IntegrationArithmeticServiceImpl.class);

    //同步算法包
    @Value("${arithmetic.import.url}")
    private String arithmeticImportUrl;

    //训练算法包
    @Value("${arithmetic.train.url}")
    private String trainUrl;

    //停止算法包
    @Value("${arithmetic.cancel.url}")
    private String cancelUrl;

    @Override
    public void syncArithmeticPackage(String url, String algoCode, String version, String type, Long snapshootId) {
        // Some arguments land on differently named fields: version becomes modelVersion and
        // algoCode becomes modelIdentifier.
        SyncArithmeticPackageRequest request = SyncArithmeticPackageRequest.builder()
                .url(url)
                .snapshootId(snapshootId)
                .type(type)
                .modelVersion(version)
                .modelIdentifier(algoCode)
                .build();

        // No token header is sent here, unlike the AI and organisation clients.
        String result = HttpUtils.sendPost(arithmeticImportUrl, null, JSON.toJSONString(request));
        logger.info("导入模型包算法返回:" + result);
        SyncArithmeticPackageResponse response = JSON.parseObject(result, SyncArithmeticPackageResponse.class);
        if (response == null || response.getIsError()) {
            throw new CommonException(ExceptionEnum.SYNC_ARITHMETIC_PACKAGE_FAIL);
        }
    }

    @Override
    public IndependentStudyCallbackResponse train(IndependentStudyRequest trainRequest) {
        logger.info("train算法参数:" + JSON.toJSONString(trainRequest));
        String resultStr = HttpUtils.sendPost(trainUrl, null, JSON.toJSONString(trainRequest));
        logger.info("train算法参数:" + resultStr);
        return JSONObject.parseObject(resultStr, IndependentStudyCallbackResponse.class);
    }

    @Override
    public Boolean cancel(IndependentCancelRequest request) {
        logger.info("cancel算法参数:" + JSON.toJSONString(request));
        String resultStr = HttpUtils.sendPost(cancelUrl, null, JSON.toJSONString(request));
        logger.info("cancel算法参数:" + resultStr);
        IndependentCancelResponse result = JSONObject.parseObject(resultStr, IndependentCancelResponse.class);
        // Only a reply whose state equals the description of OpenAiModelSnapshotCancelEnum.CANCEL
        // yields true; a null reply or any other state string yields false, so a caller cannot
        // tell a refused cancel from an unreadable reply.
        if (result != null && OpenAiModelSnapshotCancelEnum.CANCEL.getDesc().equals(result.getState())) {
            return true;
        }
        return false;
    }
}
