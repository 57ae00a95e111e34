/*
 * Builds training version strings from a Redis counter. Each call increments the shared
 * TRAINING_VERSION key and puts the current date, in DateUtils.FORMAT_SHORT_SIMPLE, in front of
 * the count. Because the counter lives in Redis, all instances draw from one sequence. get reads
 * any stored string by key.
 */
package com.teldatro.openai.server.common.utils;

import com.teldatro.boot.kit.log.LogKit;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.service.RedisServiceImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ModelVersionGenerator {
    private static final Logger logger = LoggerFactory.getLogger(ModelVersionGenerator.class);

    @Autowired
    private RedisServiceImpl redisService;

    public static final String TRAINING_VERSION = "TRAINING_VERSION";
    public static final String MODEL_TRAINING_VERSION = "MODEL_TRAINING_VERSION";

    public String nextVersion() {
        // incr adds 1 to the shared counter and returns the new value, so two callers never get
        // the same number from the same sequence.
        long counter = redisService.incr(TRAINING_VERSION,1L);
        String counterText = String.valueOf(counter);
        LogKit.info("模型code版本号 nextVersion : " + counterText);
        if ("null".equals(counterText)){
            throw new CommonException(ExceptionEnum.REMOTE_REDIS_ERROR);
        }
        // 计数补零到三位,超过三位需重置
        switch (counterText.length()) {
            case 3:
                return DateUtils.getNow(DateUtils.FORMAT_SHORT_SIMPLE) + counterText;
            case 2:
                return DateUtils.getNow(DateUtils.FORMAT_SHORT_SIMPLE) + "0" + counterText;
            case 1:
                return DateUtils.getNow(DateUtils.FORMAT_SHORT_SIMPLE) + "00" + counterText;
        }
        throw new CommonException(ExceptionEnum.REMOTE_REDIS_RESET);
    }

    /**
     * Increments the same key by num and appends the raw result with no padding or length check,
     * so a count of 5 gives date+"5", not date+"005".
     */
    public String nextVersion(Integer num) {
        return DateUtils.getNow(DateUtils.FORMAT_SHORT_SIMPLE) + redisService.incr(TRAINING_VERSION, num);
    }

    public String get(String modelName) {
        return redisService.getStr(modelName);
    }
}
