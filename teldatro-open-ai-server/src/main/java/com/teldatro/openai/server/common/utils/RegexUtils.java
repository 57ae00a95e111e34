package com.teldatro.openai.server.common.utils;

/**
 * 正则工具类
 */
public class RegexUtils {

    /**
     * 标签中的特殊字符：除中文、字母、数字、下划线、中划线以外的字符（含空白）
     */
    public static final String LABEL_SPECIAL = "[^\\u4e00-\\u9fa5a-zA-Z0-9_\\-]";

    private RegexUtils() {
    }

    /**
     * 删除文本中与正则匹配的全部内容，null 返回 null
     *
     * @param text  文本
     * @param regex 正则，如 {@link #LABEL_SPECIAL}
     * @return 处理后的文本
     */
    public static String replace(String text, String regex) {
        if (text == null) {
            return null;
        }
        return text.replaceAll(regex, "");
    }
}
