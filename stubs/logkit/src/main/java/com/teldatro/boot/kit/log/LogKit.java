package com.teldatro.boot.kit.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 替身：厂商自有日志工具包的最小替代（无仓库提供），只实现本项目调用的 info，经 slf4j 输出。
 */
public final class LogKit {

    private static final Logger log = LoggerFactory.getLogger(LogKit.class);

    private LogKit() {
    }

    /**
     * 输出 info 日志
     * @param message 日志内容
     */
    public static void info(String message) {
        log.info(message);
    }
}
