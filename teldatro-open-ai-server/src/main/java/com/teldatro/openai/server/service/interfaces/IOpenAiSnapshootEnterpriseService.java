/*
 * Service contract for the snapshot deployment enterprise table. It extends MyBatis-Plus IService
 * with calls to add, page, update and change the status of enterprise privileges on snapshots, and
 * to page or list enterprises. Every call returns BaseResult except syncExternal, which returns
 * nothing.
 */
package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.vo.request.OpenAiEnterprisePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeEnterpriseListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeEnterprisePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeModelPageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseStatusRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseUpdateRequest;

/**
 * <p>
 * 快照部署企业表 服务类
 * </p>
 *
 */
public interface IOpenAiSnapshootEnterpriseService extends IService<OpenAiSnapshootEnterprise> {


    BaseResult add(OpenAiSnapshootEnterpriseAddRequest vo);


    /**
     * Two page queries over the same privilege records: one takes an enterprise page request, the
     * other a model page request.
     */
    BaseResult pageListForEnterprise(OpenAiPrivilegeEnterprisePageRequest vo);

    BaseResult pageListForModel(OpenAiPrivilegeModelPageRequest vo);

    BaseResult updatePrivilege(OpenAiSnapshootEnterpriseUpdateRequest vo);

    BaseResult statusPrivilege(OpenAiSnapshootEnterpriseStatusRequest vo);

    BaseResult enterprisePageList(OpenAiEnterprisePageRequest vo);

    BaseResult enterpriseList(OpenAiPrivilegeEnterpriseListRequest vo);

    /**
     * Takes two Boolean flags named for GMS and PaaS notification, together with a snapshot and
     * its basic model. It returns void, so any failure can reach the caller only as an exception.
     */
    void syncExternal(Boolean isNoticeGms,Boolean isNoticePaas,OpenAiSnapshootModel openAiSnapshootModel,OpenAiBasicsModel basicModel);
}
