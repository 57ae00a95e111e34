/*
 * Wraps Spring's StringRedisTemplate for two string-valued operations. The first is an atomic
 * counter increment that turns Redis failures into a CommonException. The second is a plain read
 * that lets Spring's exceptions pass through unchanged.
 */
package com.teldatro.openai.server.service;

import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Redis 服务（字符串值）
 */
@Service
public class RedisServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(RedisServiceImpl.class);

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 键的值加 delta（键不存在时从 0 开始），返回加后的值。Redis 不可用或无结果时抛出 REMOTE_REDIS_ERROR
     *
     * @param key   键
     * @param delta 增量
     * @return 加后的值
     */
    public Long incr(String key, long delta) {
        Long value;
        // INCRBY is atomic on the server, so concurrent callers each get a distinct value; for
        // example, on an absent key, delta 5 yields 5 and a second call yields 10. A key holding
        // non-numeric text makes Redis fail, and that failure lands in the catch below.
        try {
            value = stringRedisTemplate.opsForValue().increment(key, delta);
        } catch (DataAccessException e) {
            log.error("redis incr {} 失败", key, e);
            throw new CommonException(ExceptionEnum.REMOTE_REDIS_ERROR);
        }
        // The template returns null when it runs inside a pipeline or transaction, and this case
        // is treated as an outage instead of handing null to callers.
        if (value == null) {
            throw new CommonException(ExceptionEnum.REMOTE_REDIS_ERROR);
        }
        return value;
    }

    /**
     * 取键的字符串值，键不存在返回 null
     *
     * @param key 键
     * @return 值
     */
    public String getStr(String key) {
        // Unlike incr, a failure here propagates as Spring's DataAccessException rather than as
        // CommonException.
        return stringRedisTemplate.opsForValue().get(key);
    }
}
