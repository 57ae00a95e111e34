package com.teldatro.openai.server.service.thirdpart.interfaces;

import com.teldatro.openai.server.model.thirdpart.request.AddServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.DeleteServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntergrationSyncAiModelRequest;

/**
 * Every operation takes the caller's token beside its request; it is sent as the
 * Ovo-Authorization header.
 */
public interface IntegrationAiService {


    /**
     * 同步模型服务
     * @param request
     * @param token
     */
    void syncModel(IntergrationSyncAiModelRequest request, String token);


    void addServeEnterprise(AddServeEnterpriseRequest serveEnterpriseRequest, String token);

    /**
     * Deletion takes its own request type, not the one used when adding.
     */
    void delServeEnterprise(DeleteServeEnterpriseRequest delServeEnterpriseRequest, String token);
}
