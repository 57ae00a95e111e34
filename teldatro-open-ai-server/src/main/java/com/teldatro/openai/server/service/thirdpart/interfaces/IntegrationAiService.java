package com.teldatro.openai.server.service.thirdpart.interfaces;

import com.teldatro.openai.server.model.thirdpart.request.AddServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.DeleteServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntergrationSyncAiModelRequest;

/**
 * Every operation takes the model code as a separate argument beside its request, so callers must
 * supply both.
 */
public interface IntegrationAiService {


    /**
     * 同步模型服务
     * @param request
     * @param modelCode
     */
    void syncModel(IntergrationSyncAiModelRequest request, String modelCode);


    void addServeEnterprise(AddServeEnterpriseRequest serveEnterpriseRequest, String modelCode);

    /**
     * Deletion takes its own request type, not the one used when adding.
     */
    void delServeEnterprise(DeleteServeEnterpriseRequest delServeEnterpriseRequest, String modelCode);
}
