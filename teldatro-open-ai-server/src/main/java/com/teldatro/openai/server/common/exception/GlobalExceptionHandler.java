/*
 * Turns exceptions thrown from Spring controllers into BaseResult response bodies instead of error
 * pages.
 */
package com.teldatro.openai.server.common.exception;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * Spring picks the most specific handler, so a CommonException lands here and is passed to
     * BaseResult.commonException.
     */
    @ResponseBody
    @ExceptionHandler(CommonException.class)
    public BaseResult handleCommonException(CommonException ex) {
        return BaseResult.commonException(ex);
    }
    /**
     * Catches every other exception; the stack trace goes to standard error and the client gets
     * only the generic BaseResult.error() result.
     */
    @ResponseBody
    @ExceptionHandler({
            Exception.class,
            IllegalArgumentException.class
    })
    public BaseResult handleException(Exception ex) {
        ex.printStackTrace();
        return BaseResult.error();
    }
}
