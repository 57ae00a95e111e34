/*
 * Shared base for the HTTP tests: it starts the whole Spring Boot application on a fixed port with
 * the test database and Redis database 1. Its static helpers call that server and the stub server.
 * post and get send a request, add the Ovo-Authorization header only when a token is given, and
 * parse the reply as JSON. assertOk and assertError check the isError and code fields; received
 * and receivedWith read what the stub recorded per path. base() and the server.port property must
 * resolve the same TEST_SERVER_PORT, 18081 by default, or requests miss the running server.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.openai.common.exception.ExceptionEnum;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * 测试基类：服务按 README 的方式在本机启动（MariaDB、Redis 与 stubs/ 替身由 scripts/services.sh 启动），
 * 测试经 HTTP 调用 /teldatro-open-ai 下的接口；用 scripts/services.sh 每次清空的测试库 teldatro_open_ai_test 与 Redis 库 1。
 */
@SpringBootTest(classes = TeldatroOpenaiServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=${TEST_SERVER_PORT:18081}", "spring.data.redis.database=1",
                "spring.cloud.discovery.client.simple.instances.teldatro-open-ai[0].uri=http://127.0.0.1:${server.port}",
                "spring.datasource.url=jdbc:mysql://${DB_HOST:127.0.0.1}:3306/teldatro_open_ai_test?useUnicode=true&characterEncoding=utf8&serverTimezone=Asia/Shanghai"})
public abstract class ServerTestBase {

    /**
     * stubs/services 数据文件中的用户 token（用户 1，企业 1001）
     */
    protected static final String TOKEN = "token-admin";

    // One client is shared by every helper and test.
    protected static final HttpClient HTTP = HttpClient.newHttpClient();

    protected static String base() {
        // A system property wins over the environment variable, which wins over 18081.
        return "http://127.0.0.1:" + System.getProperty("TEST_SERVER_PORT", System.getenv().getOrDefault("TEST_SERVER_PORT", "18081")) + "/teldatro-open-ai";
    }

    /**
     * 以 JSON 请求体 POST，带 token（token 为 null 时不带）
     */
    protected static JSONObject post(String path, String token, Object body) throws Exception {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(base() + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body instanceof String ? (String) body : JSON.toJSONString(body)));
        if (token != null) {
            builder.header("Ovo-Authorization", token);
        }
        // The reply is parsed whatever the HTTP status, so a body that is not a JSON object fails
        // here rather than in an assertion.
        return JSON.parseObject(HTTP.send(builder.build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    // Uses the admin TOKEN; to send no header, call the three-argument form with null.
    protected static JSONObject post(String path, Object body) throws Exception {
        return post(path, TOKEN, body);
    }

    protected static JSONObject assertOk(JSONObject result) {
        // Passing the whole reply as the message shows the server's code and message when the
        // check fails.
        assertEquals(false, result.getBoolean("isError"), result.toJSONString());
        return result;
    }

    protected static void assertError(ExceptionEnum expected, JSONObject result) {
        assertEquals(true, result.getBoolean("isError"), result.toJSONString());
        // isError is checked before the code, so a success reply fails on the first assertion.
        assertEquals(expected.getCode(), result.getString("code"), result.toJSONString());
    }

    /**
     * stubs/ 替身的地址
     */
    protected static String stubs() {
        // STUBS_URL overrides the default stub address on port 18090.
        return System.getenv().getOrDefault("STUBS_URL", "http://127.0.0.1:18090");
    }

    /**
     * stubs/ 替身在该路径上最近收到的请求体
     */
    protected static JSONArray received(String path) throws Exception {
        // The path is URL-encoded because its slashes become part of a query value; the reply is
        // parsed as a JSON array of recorded bodies.
        HttpRequest request = HttpRequest.newBuilder(URI.create(stubs() + "/stubs/received?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8))).build();
        return JSON.parseArray(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    /**
     * 替身在该路径上收到的、含有 text 的请求体个数
     */
    protected static long receivedWith(String path, String text) throws Exception {
        // Each body is re-serialized and searched as text, so text must match fastjson's compact
        // output, e.g. "\"snapshotId\":12," with no spaces.
        return received(path).stream().filter(b -> JSON.toJSONString(b).contains(text)).count();
    }

    protected static JSONObject get(String path, String token) throws Exception {
        // GET counterpart of post: no body, same header rule for a null token.
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(base() + path)).GET();
        if (token != null) {
            builder.header("Ovo-Authorization", token);
        }
        return JSON.parseObject(HTTP.send(builder.build(), HttpResponse.BodyHandlers.ofString()).body());
    }
}
