/*
 * REST endpoints under /privilege that manage which enterprises may use which snapshots: paging
 * grants, adding, updating, changing status and listing enterprises. Each handler passes its body
 * to IOpenAiSnapshootEnterpriseService. Three of them act first: the enterprise page and model
 * page reject a missing key, and the enterprise list fills in the caller's group when no
 * enterprise id is given.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.model.vo.request.OpenAiEnterprisePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeEnterpriseListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeEnterprisePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeModelPageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseStatusRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseUpdateRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootEnterpriseService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 快照权限表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/privilege")
public class OpenAiSnapshootEnterpriseController {

    @Autowired
    private IOpenAiSnapshootEnterpriseService openAiSnapshootEnterpriseService;

    /**
     * 快照授权分页列表
     * @param vo
     * @return
     */
    @RequestMapping("/page")
    public BaseResult enterprisePageList(@RequestBody OpenAiEnterprisePageRequest vo){
        // Goes straight to the service; paging and filters come from the body.
        return openAiSnapshootEnterpriseService.enterprisePageList(vo);
    }

    /**
     * 新增快照授权信息
     * @param vo
     * @return
     */
    @RequestMapping("/add")
    public BaseResult add(@RequestBody OpenAiSnapshootEnterpriseAddRequest vo){
        // New grants are added by the service; this layer does no duplicate check.
        return openAiSnapshootEnterpriseService.add(vo);
    }

    /**
     * 根据企业id 获取具体的模型列表
     * @param vo
     * @return
     */
    @RequestMapping("/enterprise/page")
    public BaseResult pageListForEnterprise(@RequestBody OpenAiPrivilegeEnterprisePageRequest vo){
        // Only null is rejected with PRAM_ERROR; any non-null id, even 0, reaches the service.
        if (vo.getEnterpriseId() == null){
            throw new CommonException(ExceptionEnum.PRAM_ERROR);
        }
        return openAiSnapshootEnterpriseService.pageListForEnterprise(vo);
    }

    /**
     * 根据algoCode 查出机构列表
     * @param vo
     * @return
     */
    @RequestMapping("/model/page")
    public BaseResult modelPageList(@RequestBody OpenAiPrivilegeModelPageRequest vo){
        // A null or "" algoCode is rejected with PRAM_ERROR; " " is not empty and passes on.
        if (StringUtils.isEmpty(vo.getAlgoCode())){
            throw new CommonException(ExceptionEnum.PRAM_ERROR);
        }
        return openAiSnapshootEnterpriseService.pageListForModel(vo);
    }

    /**
     * 更新快照权限
     * @param vo
     * @return
     */
    @RequestMapping("/update")
    public BaseResult update(@RequestBody OpenAiSnapshootEnterpriseUpdateRequest vo){
        // The update body goes to updatePrivilege unchanged.
        return openAiSnapshootEnterpriseService.updatePrivilege(vo);
    }

    /**
     * 修改状态
     * @param vo status id
     * @return
     */
    @RequestMapping("/status")
    public BaseResult status(@RequestBody OpenAiSnapshootEnterpriseStatusRequest vo){
        // The status value and id in the body go to statusPrivilege unchanged; no range check is
        // done here.
        return openAiSnapshootEnterpriseService.statusPrivilege(vo);
    }

    /**
     * 获取企业列表,未传企业id时取当前用户所在企业
     * @return
     */
    @RequestMapping("/enterprise/list")
    public BaseResult enterpriseList(@RequestBody OpenAiPrivilegeEnterpriseListRequest vo){
        // With no enterprise id, the current user's group id is used, so this needs a signed-in
        // user from Authenticator; a given id is kept as sent.
        if (vo.getEnterpriseId() == null){
            vo.setEnterpriseId(Authenticator.getInstance().getCurrentUser().getGroupId());
        }
        return openAiSnapshootEnterpriseService.enterpriseList(vo);
    }
}
