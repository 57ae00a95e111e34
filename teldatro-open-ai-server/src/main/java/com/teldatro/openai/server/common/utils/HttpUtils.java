/*
 * Sends JSON POST requests through one shared JDK HttpClient that uses HTTP/1.1, waits at most 10
 * seconds to connect and allows 60 seconds per request. The shorter sendPost passes null headers
 * to the full one. That method appends encoded query parameters, sets the JSON content type,
 * applies caller headers over it and returns the body as text. Non-2xx replies are only logged;
 * transport failures and interruption become a CommonException with NETWORK_ERROR.
 */
package com.teldatro.openai.server.common.utils;

import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.StringJoiner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP 工具类
 */
public class HttpUtils {

    private static final Logger log = LoggerFactory.getLogger(HttpUtils.class);

    private static final Duration CONNECT_TIMEOUT = Duration.ofSeconds(10);

    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(60);

    private static final HttpClient CLIENT = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1)
            .connectTimeout(CONNECT_TIMEOUT)
            .build();

    private HttpUtils() {
    }

    /**
     * POST JSON 请求，不带额外请求头
     *
     * @param url    地址
     * @param params 查询参数，可为 null
     * @param body   JSON 请求体
     * @return 响应体
     */
    public static String sendPost(String url, Map<String, String> params, String body) {
        return sendPost(url, params, body, null);
    }

    /**
     * POST JSON 请求（Content-Type: application/json; charset=UTF-8），返回响应体文本，不论响应状态码。
     * 地址无法访问、超时等网络异常抛出 NETWORK_ERROR。
     *
     * @param url     地址
     * @param params  查询参数，可为 null，非空时拼接到地址后
     * @param body    JSON 请求体，null 时发送空请求体
     * @param headers 请求头，可为 null
     * @return 响应体
     */
    public static String sendPost(String url, Map<String, String> params, String body, Map<String, String> headers) {
        String fullUrl = appendParams(url, params);
        try {
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(fullUrl))
                    .timeout(REQUEST_TIMEOUT)
                    .header("Content-Type", "application/json; charset=UTF-8")
                    .POST(HttpRequest.BodyPublishers.ofString(body == null ? "" : body, StandardCharsets.UTF_8));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // setHeader replaces rather than adds, so a caller's Content-Type overrides
                    // the JSON default.
                    builder.setHeader(header.getKey(), header.getValue());
                }
            }
            HttpResponse<String> response = CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Integer division groups statuses by hundreds: 204/100 = 2 passes, while 404/100 = 4
            // is only logged. The body is returned either way, so callers must judge it
            // themselves.
            if (response.statusCode() / 100 != 2) {
                log.warn("POST {} 响应状态码 {}", fullUrl, response.statusCode());
            }
            return response.body();
        } catch (IOException | IllegalArgumentException e) {
            log.error("POST {} 请求失败", fullUrl, e);
            throw new CommonException(ExceptionEnum.NETWORK_ERROR);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that was cleared while waiting, so code further up the
            // thread can still see the interruption.
            Thread.currentThread().interrupt();
            log.error("POST {} 请求被中断", fullUrl, e);
            throw new CommonException(ExceptionEnum.NETWORK_ERROR);
        }
    }

    private static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringJoiner query = new StringJoiner("&");
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue() == null ? "" : param.getValue();
            query.add(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
