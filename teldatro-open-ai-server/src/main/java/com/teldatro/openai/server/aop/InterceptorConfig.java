/*
 * Registers AuthenticatorInterceptor for Spring MVC requests. The paths it sees are a list of
 * included prefixes minus a list of excluded paths, which are mostly callbacks and sync endpoints.
 */
package com.teldatro.openai.server.aop;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

/**
 * Extending WebMvcConfigurationSupport takes over MVC configuration, which turns off Spring Boot's
 * automatic MVC setup for this application.
 */
@Configuration
public class InterceptorConfig extends WebMvcConfigurationSupport {

    @Override
    protected void addInterceptors(InterceptorRegistry registry) {
        // Only paths under these prefixes reach the interceptor. Any other path, /login included,
        // is never checked.
        List<String> addPathPatterns = new ArrayList<>();

        addPathPatterns.add("/test/**");
        addPathPatterns.add("/basic/**");
        addPathPatterns.add("/channel/**");
        addPathPatterns.add("/category/**");
        addPathPatterns.add("/deploy/**");
        addPathPatterns.add("/privilege/**");
        addPathPatterns.add("/snapshoot/**");
        addPathPatterns.add("/foreign/**");
        addPathPatterns.add("/data/set/**");
        addPathPatterns.add("/data/picture/**");
        addPathPatterns.add("/validated/config/**");
        addPathPatterns.add("/validated/confidence/**");
        addPathPatterns.add("/validated/picture/**");

        List<String> excludePathPatterns = new ArrayList<>();
        excludePathPatterns.add("/login/**");
        excludePathPatterns.add("/test/**");
        excludePathPatterns.add("/basic/package/callback");
        excludePathPatterns.add("/basic/local");
        excludePathPatterns.add("/snapshoot/sync/ai");
        excludePathPatterns.add("/snapshoot/train/callback");
        excludePathPatterns.add("/snapshoot/train/gms/callBack");
        excludePathPatterns.add("/snapshoot/train/gms/callBack");
        excludePathPatterns.add("/foreign/snapshot/list");
        excludePathPatterns.add("/validated/config/gms/callback");
        excludePathPatterns.add("/snapshoot/latest/channel/list");
        // Calling the @Bean method inside a @Configuration class returns the container's
        // singleton, so the registered interceptor is the same Spring-managed instance.
        registry.addInterceptor(authenticatorInterceptor()).addPathPatterns(addPathPatterns).excludePathPatterns(excludePathPatterns);
        super.addInterceptors(registry);
    }

    /**
     * Exposed as a bean so the container creates and manages the interceptor, rather than a plain
     * new instance being made at registration.
     */
    @Bean
    public AuthenticatorInterceptor authenticatorInterceptor() {
        return new AuthenticatorInterceptor();
    }


}
