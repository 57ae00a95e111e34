/*
 * Queries the organisation service for enterprises that match a group key, sending the caller's
 * token in the Ovo-Authorization header. It returns the typed page envelope as parsed, without
 * checking it for errors, so callers must inspect the envelope themselves.
 */
package com.teldatro.openai.server.service.thirdpart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.teldatro.openai.server.common.utils.HttpUtils;
import com.teldatro.openai.server.model.thirdpart.request.GetEnterpriseByIdsPageRequest;
import com.teldatro.openai.server.model.thirdpart.response.GetEnterpriseListResponse;
import com.teldatro.openai.server.model.thirdpart.response.HttpResponseEntityResponse;
import com.teldatro.openai.server.model.thirdpart.response.PageInfoResponse;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationOrganizeService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class IntegrationOrganizeServiceImpl implements IntegrationOrganizeService {

    private static Logger logger = LoggerFactory.getLogger(IntegrationOrganizeServiceImpl.class);

    /**
     * 通过企业id或名称或审核企业是否有库存图片 （新版本）
     */
    @Value("${organize.enterprisePage.url}")
    private String organizeEnterprisePageUrl;


    @Override
    public HttpResponseEntityResponse<PageInfoResponse<GetEnterpriseListResponse>> enterpriseList(String groupKey, String token) {
        GetEnterpriseByIdsPageRequest body = new GetEnterpriseByIdsPageRequest();
        body.setGroupName(groupKey);
        // Paging is fixed at page 1 with size 10, so callers see at most ten matching enterprises
        // and later pages are never fetched.
        body.setPageNumber(1);
        body.setPageSize(10);
        Map<String, String> header = new HashMap<>();
        header.put("Ovo-Authorization", token);
        String result = HttpUtils.sendPost(organizeEnterprisePageUrl, null, JSON.toJSONString(body), header);
        // The anonymous TypeReference keeps the nested generic types at runtime, so fastjson
        // builds PageInfoResponse and GetEnterpriseListResponse objects instead of plain JSON
        // maps.
        return JSON.parseObject(result, new TypeReference<HttpResponseEntityResponse<PageInfoResponse<GetEnterpriseListResponse>>>() {
        });
    }
}
