/*
 * Declares one lookup that returns a page of enterprise entries for a group key, using the
 * caller's token, wrapped in an HTTP response entity.
 */
package com.teldatro.openai.server.service.thirdpart.interfaces;

import com.teldatro.openai.server.model.thirdpart.response.GetEnterpriseListResponse;
import com.teldatro.openai.server.model.thirdpart.response.HttpResponseEntityResponse;
import com.teldatro.openai.server.model.thirdpart.response.PageInfoResponse;

/**
 * Callers unwrap the response wrapper, then the page wrapper, to reach the entries.
 */
public interface IntegrationOrganizeService {

    /**
     * 分页获取企业列表
     */

    HttpResponseEntityResponse<PageInfoResponse<GetEnterpriseListResponse>> enterpriseList(String groupKey,String token);

}
