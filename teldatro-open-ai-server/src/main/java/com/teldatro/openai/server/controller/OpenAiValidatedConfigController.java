/*
 * Serves /validated/config. The add route passes a JSON body straight to the validated-config
 * service. The gms/callback route receives GMS inference results as an id plus a result parameter
 * holding JSON text, which it logs, parses and hands to the service together with the id.
 */
package com.teldatro.openai.server.controller;

import com.alibaba.fastjson.JSON;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.ValidatedConfigAddRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedGmsCallBackRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiValidatedConfigService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/validated/config")
public class OpenAiValidatedConfigController {

    private final static Logger log = LoggerFactory.getLogger(OpenAiValidatedConfigController.class);

    @Autowired
    private IOpenAiValidatedConfigService openAiValidatedConfigService;

    @RequestMapping("/add")
    public BaseResult add(@RequestBody ValidatedConfigAddRequest vo){
        return openAiValidatedConfigService.add(vo);
    }

    @RequestMapping("/gms/callback")
    public BaseResult gmsCallback(@RequestParam(name = "id") Long id,
                                  @RequestParam(name = "result") String result){

        // The raw result is logged before parsing, so a payload that later fails to parse is still
        // recorded with its id.
        log.info("gms 推理回调:"+result+"id:"+id);
        // fastjson throws on malformed JSON text here, so a bad payload never reaches the service.
        ValidatedGmsCallBackRequest vo = JSON.parseObject(result, ValidatedGmsCallBackRequest.class);
        return openAiValidatedConfigService.gmsCallBack(id, vo);
    }
}
