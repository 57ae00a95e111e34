/*
 * Copies every key of the platform and system resource bundles into two public static maps, once,
 * when the class is initialized. It also holds fixed constants for token parsing and export.
 */
package com.teldatro.openai.server.common.constant;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * If either bundle is missing, getBundle throws and class initialization fails, so every later use
 * of Constant errors.
 */
public class Constant {

    /**
     * Public and mutable, so an entry changed anywhere is seen by all later readers.
     */
    public static Map<String ,String > map = new HashMap<String, String>();
    
    public static Map<String ,String > systemProperty = new HashMap<String ,String>();
    
    public static final String PARSE_TOKEN_URL = "/teldatro-sso/token/parseToken";
    
    public static final String TOKEN_NOT_EXIT = "9990001"; // token不存在
    public static final String TOKEN_EXPIRATION = "9990002"; // token过期
    /**
     * 导出的最大条数
     */
    public static final int EXPORT_MAX_NUMBER = 4000;
    static{
        // The bundle is resolved on the classpath for the default locale.
        ResourceBundle platformBundle = ResourceBundle.getBundle("platform");
        for (Enumeration<String> e = platformBundle.getKeys(); e.hasMoreElements();) {
            String key = e.nextElement();
            map.put(key, platformBundle.getString(key));
        }
        
        ResourceBundle systemBundle = ResourceBundle.getBundle("system");
        for (Enumeration<String> e = systemBundle.getKeys(); e.hasMoreElements();) {
            String key = e.nextElement();
            systemProperty.put(key, systemBundle.getString(key));
        }

    }
}
