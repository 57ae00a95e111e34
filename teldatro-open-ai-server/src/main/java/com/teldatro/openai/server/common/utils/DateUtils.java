package com.teldatro.openai.server.common.utils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 短日期格式，无分隔符，如 20240101（模型版本号前缀）
     */
    public static final String FORMAT_SHORT_SIMPLE = "yyyyMMdd";

    private DateUtils() {
    }

    /**
     * 按格式返回系统时区的当前时间
     *
     * @param format 格式，如 {@link #FORMAT_SHORT_SIMPLE}
     * @return 格式化后的当前时间
     */
    public static String getNow(String format) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(format));
    }

    /**
     * Date 转为系统时区的 LocalDateTime，null 返回 null
     *
     * @param date 时间
     * @return LocalDateTime
     */
    public static LocalDateTime toLocalDateTime(Date date) {
        if (date == null) {
            return null;
        }
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }
}
