package com.teldatro.openai.server;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients(basePackages = "com.teldatro.openai.server.service.feign")
public class TeldatroOpenaiServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(TeldatroOpenaiServerApplication.class, args);
    }

}
