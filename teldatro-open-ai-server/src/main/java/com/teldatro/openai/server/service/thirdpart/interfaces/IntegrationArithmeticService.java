package com.teldatro.openai.server.service.thirdpart.interfaces;

import com.teldatro.openai.server.model.thirdpart.request.train.IndependentCancelRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyRequest;
import com.teldatro.openai.server.model.thirdpart.response.train.IndependentStudyCallbackResponse;

/**
 * Cancel returns a boxed Boolean, which may be null, so callers should check it before unboxing.
 */
public interface IntegrationArithmeticService {

    /**
     * 同步算法服务信息
     * @param url
     * @param algoCode
     * @param version
     * @param type
     * @param snapshootId
     */
    void syncArithmeticPackage(String url, String algoCode, String version, String type, Long snapshootId);

    /**
     * 训练
     * @param request
     * @return
     */
    IndependentStudyCallbackResponse train(IndependentStudyRequest request);

    /**
     * 算法取消训练任务
     * @param independentCancelRequest
     * @return
     */
    Boolean cancel(IndependentCancelRequest independentCancelRequest);
}
