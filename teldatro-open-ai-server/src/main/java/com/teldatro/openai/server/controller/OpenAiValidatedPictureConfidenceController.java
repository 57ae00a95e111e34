/*
 * Serves one route, /validated/confidence/list, which binds a JSON
 * ValidatedPictureConfidenceQueryRequest and returns whatever BaseResult the service's
 * confidenceList produces.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureConfidenceQueryRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiValidatedPictureConfidenceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/validated/confidence")
public class OpenAiValidatedPictureConfidenceController {
    @Autowired
    private IOpenAiValidatedPictureConfidenceService openAiValidatedPictureConfidenceService;

    @RequestMapping("/list")
    public BaseResult list(@RequestBody ValidatedPictureConfidenceQueryRequest vo){
        return openAiValidatedPictureConfidenceService.confidenceList(vo);
    }
}
