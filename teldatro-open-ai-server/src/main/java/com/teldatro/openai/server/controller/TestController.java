/*
 * Exposes two diagnostic routes under /test. /test/test returns the configured property named
 * value. /test/test/file sends an uploaded multipart file through OssServiceImpl.uploadFile and
 * wraps the result in a success BaseResult.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.service.thirdpart.OssServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/test")
public class TestController {

    /**
     * The placeholder has no default, so the application context fails to start if no property
     * named value is defined.
     */
    @Value("${value}")
    private String value;

    @Autowired
    private OssServiceImpl ossService;

    @GetMapping("/test")
    public BaseResult test(){
        return BaseResult.success(value);
    }


    /**
     * The file is read from the multipart part named "file"; without it the answer is PRAM_ERROR.
     */
    @RequestMapping("/test/file")
    public BaseResult upload(@RequestParam(value = "file", required = false) MultipartFile file) {
        if (file == null) {
            throw new CommonException(ExceptionEnum.PRAM_ERROR);
        }
        String originalFilename = file.getOriginalFilename();

        // The second argument is passed as null and the client's original file name as the third.
        // Whatever uploadFile returns becomes the response data.
        return BaseResult.success(this.ossService.uploadFile(file, null, originalFilename));
    }
}
