/*
 * Declares the PaaS integration contract for syncing model information and sending a model notice;
 * each method takes a single request object and returns nothing.
 */
package com.teldatro.openai.server.service.thirdpart.interfaces;

import com.teldatro.openai.server.model.thirdpart.request.IntegrationNoticePaasRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationPaasModelRequest;

public interface IntegrationPaasService {

    /**
     * paas 同步模型信息
     * @param request
     */
    void synchronizationPaasModel(IntegrationPaasModelRequest request);

    void noticePaasModel(IntegrationNoticePaasRequest request);
}
