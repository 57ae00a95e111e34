/*
 * Declares the GMS integration contract: syncing one model's information and running inference on
 * a batch of requests; both methods return nothing, so callers receive no result directly.
 */
package com.teldatro.openai.server.service.thirdpart.interfaces;

import com.teldatro.openai.server.model.thirdpart.request.IntegrationGmsModelRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationInferenceRequest;

import java.util.List;

public interface IntegrationGmsService {


    /**
     * gms 同步模型信息
     * @param request
     */
    void synchronizationGmsModel(IntegrationGmsModelRequest request);


    /**
     * 模型推理
     * @param inferenceRequests
     */
    void inference(List<IntegrationInferenceRequest> inferenceRequests);
}
