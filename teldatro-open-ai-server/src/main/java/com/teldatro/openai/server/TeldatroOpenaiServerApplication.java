/*
 * Starts the Spring Boot service and registers it with service discovery. It scans Feign clients
 * in the service.feign package and MyBatis mappers in the mapper package, and adds a MyBatis-Plus
 * interceptor so mapper queries can be paged.
 */
package com.teldatro.openai.server;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients(basePackages = "com.teldatro.openai.server.service.feign")
@MapperScan("com.teldatro.openai.server.mapper")
public class TeldatroOpenaiServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(TeldatroOpenaiServerApplication.class, args);
    }

    /**
     * 分页插件
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Paging SQL is generated in the MySQL dialect, so the added limit clause matches a MySQL
        // database.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

}
