/*
 * REST endpoints under /basic for base models: adding, updating, packaging callbacks, importing a
 * package from an external URL, saving a local upload, paging and deleting. Each handler reads a
 * JSON body and passes it to IOpenAiBasicsModelService, returning that service's BaseResult. The
 * only logic here is in add, which sets the import flag from the URL, and importPackage, which
 * rejects an empty URL before the service runs.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.model.vo.request.BasicAddPackageCallbackRequest;
import com.teldatro.openai.server.model.vo.request.BasicAddRequest;
import com.teldatro.openai.server.model.vo.request.BasicDeleteRequest;
import com.teldatro.openai.server.model.vo.request.BasicImportPackageRequest;
import com.teldatro.openai.server.model.vo.request.BasicLocalRequest;
import com.teldatro.openai.server.model.vo.request.BasicPageRequest;
import com.teldatro.openai.server.model.vo.request.BasicUpdateRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiBasicsModelService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/basic")
public class OpenAiBasicsModelController {

    @Autowired
    private IOpenAiBasicsModelService openAiBasicsModelService;

    /**
     * 基础模型上传
     * @param vo
     * @return
     */
    @RequestMapping("/add")
    public BaseResult add(@RequestBody BasicAddRequest vo){
        // StringUtils.isEmpty is true only for null or "", so any URL with at least one character,
        // even a space, marks the request as a package import before it reaches the service.
        if (!StringUtils.isEmpty(vo.getUrl())){
            vo.setImportPackage(true);
        }
       return openAiBasicsModelService.add(vo);
    }

    /**
     * 基础模型更新
     * @param vo
     * @return
     */
    @RequestMapping("/update")
    public BaseResult update(@RequestBody BasicUpdateRequest vo){
        return openAiBasicsModelService.updateBasic(vo);
    }

    /**
     * 基础模型打包上传回调
     * @param vo
     * @return
     */
    @RequestMapping("/package/callback")
    public BaseResult packageCallBack(@RequestBody BasicAddPackageCallbackRequest vo){
        return openAiBasicsModelService.packageCallBack(vo);
    }

    /**
     * 基础模型打包从外部导入
     * @param vo
     * @return
     */
    @RequestMapping("/import/package")
    public BaseResult importPackage(@RequestBody BasicImportPackageRequest vo){
        // A null or "" URL stops here with PACKAGE_NULL, so the service's importPackage is never
        // called without a URL.
        if (StringUtils.isEmpty(vo.getUrl())){
            throw new CommonException(ExceptionEnum.PACKAGE_NULL);
        }
        return openAiBasicsModelService.importPackage(vo);
    }

    /**
     * 基础模型本地上传保存
     * @param vo
     * @return
     */
    @RequestMapping("/local")
    public BaseResult local(@RequestBody BasicLocalRequest vo){
        return openAiBasicsModelService.local(vo);
    }

    /**
     * Paged list of base models; the paging fields in the body are read by the service, not
     * checked here.
     */
    @RequestMapping("/page")
    public BaseResult pageList(@RequestBody BasicPageRequest vo){
        return openAiBasicsModelService.pageList(vo);
    }

    /**
     * Deletion of a base model; the body goes to deleteBasic as is, with no checks in this
     * controller.
     */
    @RequestMapping("/delete")
    public BaseResult delete(@RequestBody BasicDeleteRequest vo){
        return openAiBasicsModelService.deleteBasic(vo);
    }
}
