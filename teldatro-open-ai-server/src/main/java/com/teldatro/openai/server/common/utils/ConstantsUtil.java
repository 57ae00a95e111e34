/*
 * Shared string and numeric constants: the language codes, with simplified Chinese as the default,
 * a default time zone of GMT+8:00, the base address of the image library, and a set of numeric
 * flags for customer statistics kept in Redis.
 */
package com.teldatro.openai.server.common.utils;

public class ConstantsUtil {

    public static final String DEFAULT_LANG="SIMPLIFIED_CHINESE";//默认语言
    public static final String LANG_ENGLISH="ENGLISH";          //英语
    public static final String LANG_TRADITIONAL_CHINESE="TRADITIONAL_CHINESE";          //繁体中文
    public static final String LANG_FRENCH="FRENCH";          //法语
    public static final String LANG_GERMAN="GERMAN";          //德语
    public static final String LANG_ITALIAN="ITALIAN";          //意大利语
    public static final String LANG_JAPANESE="JAPANESE";          //日语
    public static final String LANG_KOREAN="KOREAN";          //韩语
    public static final String LANG_INDONESIA="INDONESIA";          //印尼语
    public static final String LANG_TAIWAN="TAIWAN";          //中文繁体

    public static final String DEFAULT_TIME_ZONE="GMT+8:00";//默认时区
    public final static String OSSPATH = "http://images.example";//图片库地址

    /**
     * An inner class that only holds constants, used as
     * ConstantsUtil.RedisCustomerStatisticsType.X; each flag has its own bit: CUSTOMER 1, REGULAR
     * 2, VIP 4.
     */
    public abstract class RedisCustomerStatisticsType {

        public static final long CUSTOMER = 1L;
        public static final long REGULAR = 2L;
        public static final long VIP = 4L;
        /**
         * 1 + 2 + 4 = 7, binary 111; because the bits don't overlap, this sum equals all three
         * flags ORed together.
         */
        public static final long TOTAL = CUSTOMER + REGULAR + VIP;
    }
}
