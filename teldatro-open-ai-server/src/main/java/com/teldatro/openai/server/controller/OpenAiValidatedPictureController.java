/*
 * Serves the picture routes under /validated/picture: page, delete and upload. Each binds a JSON
 * body and delegates to the matching IOpenAiValidatedPictureService method, which produces the
 * BaseResult.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureDeleteRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedPicturePageRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureUploadRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiValidatedPictureService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/validated/picture")
public class OpenAiValidatedPictureController {

    @Autowired
    private IOpenAiValidatedPictureService openAiValidatedPictureService;

    /**
     * None of these three mappings restricts the HTTP method, so GET, POST and other methods all
     * reach the same handlers.
     */
    @RequestMapping("/page")
    public BaseResult page(@RequestBody ValidatedPicturePageRequest vo){
        return openAiValidatedPictureService.pageList(vo);
    }

    @RequestMapping("/delete")
    public BaseResult deletePicture(@RequestBody ValidatedPictureDeleteRequest vo){
        return openAiValidatedPictureService.deletePicture(vo);
    }

    /**
     * Upload binds a JSON body, not a multipart file part, unlike the /test/test/file route.
     */
    @RequestMapping("/upload")
    public BaseResult upload(@RequestBody ValidatedPictureUploadRequest vo){
        return openAiValidatedPictureService.upload(vo);
    }
}
