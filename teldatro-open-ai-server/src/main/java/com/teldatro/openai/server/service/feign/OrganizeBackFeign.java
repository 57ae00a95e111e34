/*
 * Feign client for the organize back-end service, used to look up enterprise groups either by
 * name, one page at a time, or by a list of enterprise ids. Both calls are HTTP POSTs that return
 * the shared BaseResult wrapper.
 */
package com.teldatro.openai.server.service.feign;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationEnterpriseGroupInfoResponse;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationEnterpriseGroupPageResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service is found by name through Spring Cloud discovery. Each path carries its own
 * /teldatro-organize prefix. The name lookup sends its arguments as query parameters, with name
 * optional. The id lookup sends the ids as a JSON body.
 */
@FeignClient(value = "teldatro-organize-back")
public interface OrganizeBackFeign {

    /**
     * 根据企业名称获取企业分页列表
     *
     * @param pageSize   页面大小
     * @param pageNumber 页号
     * @param name       名称
     * @param userId     用户id
     * @return {@link BaseResult}<{@link IntegrationEnterpriseGroupPageResponse}>
     */
    @PostMapping(value = "/teldatro-organize/feign/enterpriseGroups/getGroupByName")
    BaseResult<IntegrationEnterpriseGroupPageResponse> getGroupByName(@RequestParam(value = "pageSize", defaultValue = "20") Integer pageSize,
                                                                      @RequestParam(value = "pageNumber", defaultValue = "1") Integer pageNumber,
                                                                      @RequestParam(value = "name", required = false) String name,
                                                                      @RequestParam("userId") Integer userId);

    /**
     * 根据企业ids获取企业信息
     *
     * @param ids id
     * @return {@link BaseResult}<{@link List}<{@link IntegrationEnterpriseGroupInfoResponse}>>
     */
    @PostMapping("/teldatro-organize/feign/enterpriseGroups/getEnterpriseByIdsApi")
    BaseResult<List<IntegrationEnterpriseGroupInfoResponse>> getEnterpriseByIdsApi(@RequestBody List<Integer> ids);

}
