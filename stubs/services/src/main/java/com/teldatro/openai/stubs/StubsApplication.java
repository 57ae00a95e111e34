/*
 * Stand-in for the outside services of this project (teldatro-open-ai). It is not any of those
 * services: it is a small program written from this project's own callers (the Feign clients in
 * teldatro-open-ai-server's service/feign, the HTTP clients in service/thirdpart and the response classes they
 * parse into), so the server can run on one machine. One port (18090) serves:
 *  - sign-in: parseToken / getUsersById over users.json (plain stand-in);
 *  - organisation: enterprise pages and lookups over enterprises.json (working replacement), the
 *    bodies of enterprise/page kept like those below;
 *  - AI platform, algorithm service, GMS, PaaS: fixed success answers, bodies logged and kept for
 *    GET /stubs/received?path=, emptied by DELETE /stubs/received (plain stand-ins);
 *  - OSS: PUT stores a body under its path, GET gives it back (working replacement, in memory).
 */
package com.teldatro.openai.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.DigestUtils;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriUtils;

/**
 * The stub only ever answers a read with the whole object; the OSS service handles more cases, as
 * noted in ossPut and ossGet.
 */
@SpringBootApplication
@RestController
public class StubsApplication {

    private static final Logger log = LoggerFactory.getLogger(StubsApplication.class);

    /** ExceptionEnum.TOKEN_FAILURE of the server's common module. */
    private static final String TOKEN_FAILURE = "9990008";

    private final List<JSONObject> users = load("users.json", "users");
    private final List<JSONObject> enterprises = load("enterprises.json", "enterprises");
    private final Map<String, Deque<Object>> received = new ConcurrentHashMap<>();
    private final Map<String, StoredObject> oss = new ConcurrentHashMap<>();

    @Value("${stubs.oss-bucket:teldatro-open-ai}")
    private String ossBucket;

    @Value("${stubs.cancel-state:cancel}")
    private String cancelState;

    @Value("${stubs.received-limit:100}")
    private int receivedLimit;

    public static void main(String[] args) {
        SpringApplication.run(StubsApplication.class, args);
    }

    // ---------------------------------------------------------------- sign-in (plain stand-in)

    @GetMapping("/teldatro-sso/token/parseToken")
    public Map<String, Object> parseToken(@RequestParam(value = "token", required = false) String token) {
        log.info("parseToken token={}", token);
        JSONObject user = users.stream().filter(u -> token != null && token.equals(u.getString("token")))
                .findFirst().orElse(null);
        if (user == null) {
            return result(true, TOKEN_FAILURE, "token失效", null);
        }
        Map<String, Object> tokenValue = new LinkedHashMap<>();
        tokenValue.put("userId", user.getInteger("id"));
        tokenValue.put("userName", user.getString("userName"));
        tokenValue.put("groupId", user.getInteger("groupId"));
        tokenValue.put("client", user.getString("client"));
        return ok(tokenValue);
    }

    @GetMapping("/teldatro-privilege/user/getUsersById")
    public Map<String, Object> getUsersById(@RequestParam(value = "userId", required = false) Integer userId) {
        log.info("getUsersById userId={}", userId);
        JSONObject user = users.stream().filter(u -> Objects.equals(userId, u.getInteger("id")))
                .findFirst().orElse(null);
        if (user == null) {
            return result(true, "1", "user not found: " + userId, null);
        }
        Map<String, Object> pojo = new LinkedHashMap<>();
        pojo.put("id", user.getInteger("id"));
        pojo.put("userName", user.getString("userName"));
        pojo.put("groupId", user.getInteger("groupId"));
        return ok(pojo);
    }

    // ------------------------------------------------------- organisation (working replacement)

    @PostMapping("/teldatro-organize/feign/enterpriseGroups/getGroupByName")
    public Map<String, Object> getGroupByName(@RequestParam(value = "pageSize", defaultValue = "20") Integer pageSize,
                                              @RequestParam(value = "pageNumber", defaultValue = "1") Integer pageNumber,
                                              @RequestParam(value = "name", required = false) String name,
                                              @RequestParam(value = "userId", required = false) Integer userId) {
        log.info("getGroupByName pageSize={} pageNumber={} name={} userId={}", pageSize, pageNumber, name, userId);
        List<JSONObject> matching = byName(name);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNo", pageNumber);
        page.put("pageSize", pageSize);
        page.put("total", matching.size());
        page.put("totalPage", pages(matching.size(), pageSize));
        page.put("enterpriseGroupPojos", slice(matching, pageNumber, pageSize));
        return ok(page);
    }

    @PostMapping("/teldatro-organize/feign/enterpriseGroups/getEnterpriseByIdsApi")
    public Map<String, Object> getEnterpriseByIdsApi(@RequestBody(required = false) List<Integer> ids) {
        log.info("getEnterpriseByIdsApi ids={}", ids);
        List<Integer> wanted = ids == null ? Collections.emptyList() : ids;
        return ok(enterprises.stream().filter(e -> wanted.contains(e.getInteger("id"))).collect(Collectors.toList()));
    }

    @PostMapping("/teldatro-organize/enterprise/page")
    public Map<String, Object> enterprisePage(HttpServletRequest servletRequest, @RequestBody(required = false) String body,
                                              @RequestHeader(value = "Ovo-Authorization", required = false) String token) {
        log.info("enterprise/page token={}", token);
        keep(servletRequest, body);
        JSONObject request = body == null || body.isBlank() ? new JSONObject() : JSON.parseObject(body);
        int pageNumber = request.getInteger("pageNumber") == null ? 1 : request.getInteger("pageNumber");
        int pageSize = request.getInteger("pageSize") == null ? 10 : request.getInteger("pageSize");
        List<JSONObject> matching = byName(request.getString("groupName"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", slice(matching, pageNumber, pageSize));
        page.put("total", matching.size());
        page.put("pageNumber", pageNumber);
        page.put("pageSize", pageSize);
        page.put("pages", pages(matching.size(), pageSize));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("message", "success");
        answer.put("data", page);
        return answer;
    }

    // ------------------------------------------- AI platform, algorithm, GMS, PaaS (plain stand-ins)

    @PostMapping({"/ai/model/sync", "/ai/serve/enterprise/add", "/ai/serve/enterprise/delete",
            "/arithmetic/package/import", "/paas/model/sync", "/paas/model/notice"})
    public Map<String, Object> plainSuccess(HttpServletRequest request, @RequestBody(required = false) String body) {
        keep(request, body);
        return ok(null);
    }

    @PostMapping("/arithmetic/train")
    public Map<String, Object> train(HttpServletRequest request, @RequestBody(required = false) String body) {
        keep(request, body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", "train");
        answer.put("other", "training started by the stand-in");
        answer.put("data", new ArrayList<>());
        return answer;
    }

    @PostMapping("/arithmetic/cancel")
    public Map<String, Object> cancel(HttpServletRequest request, @RequestBody(required = false) String body) {
        keep(request, body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", cancelState);
        return answer;
    }

    @PostMapping({"/gms/model/sync", "/gms/inference"})
    public Map<String, Object> gms(HttpServletRequest request, @RequestBody(required = false) String body) {
        keep(request, body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", "comm_success");
        answer.put("errmsg", "success");
        return answer;
    }

    /** The bodies last received on a path (oldest first), for tests to check what the server sent. */
    @GetMapping("/stubs/received")
    public List<Object> received(@RequestParam("path") String path) {
        Deque<Object> bodies = received.get(path);
        return bodies == null ? Collections.emptyList() : new ArrayList<>(bodies);
    }

    @DeleteMapping("/stubs/received")
    public void clearReceived() {
        received.clear();
    }

    // ------------------------------------------------------------------ OSS (working replacement)

    /** Any PUT not routed above is an OSS upload: the body is kept under its path. */
    @PutMapping("/**")
    public ResponseEntity<Void> ossPut(HttpServletRequest request) throws IOException {
        byte[] body;
        // The whole body is read and stored as sent; a Content-MD5 header is never compared with
        // it here, whereas OSS rejects an upload whose Content-MD5 does not match the body.
        try (InputStream in = request.getInputStream()) {
            body = StreamUtils.copyToByteArray(in);
        }
        String key = ossKey(request);
        oss.put(key, new StoredObject(body, request.getContentType()));
        String etag = DigestUtils.md5DigestAsHex(body).toUpperCase(Locale.ROOT);
        log.info("OSS PUT {} ({} bytes, {})", key, body.length, request.getContentType());
        return ResponseEntity.ok()
                .header(HttpHeaders.ETAG, "\"" + etag + "\"")
                .header("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT))
                .contentLength(0)
                .build();
    }

    /** Any GET not routed above gives back what a PUT stored on that path, else 404. */
    @GetMapping("/**")
    public ResponseEntity<byte[]> ossGet(HttpServletRequest request) {
        String key = ossKey(request);
        // Range and conditional headers are ignored here, so a found object always comes back
        // whole with status 200, whereas OSS answers a Range request with 206 and only the asked
        // bytes.
        StoredObject object = oss.get(key);
        if (object == null) {
            log.info("OSS GET {} -> 404", key);
            // The 404 carries an empty body in this stub; OSS sends an XML error body whose code
            // is NoSuchKey.
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        MediaType type = object.contentType() == null ? MediaType.APPLICATION_OCTET_STREAM
                : MediaType.parseMediaType(object.contentType());
        return ResponseEntity.ok().contentType(type).body(object.body());
    }

    /** The decoded request path; a virtual-host style request (bucket.host) maps to /bucket/path. */
    private String ossKey(HttpServletRequest request) {
        String path = UriUtils.decode(request.getRequestURI(), StandardCharsets.UTF_8);
        String host = request.getHeader(HttpHeaders.HOST);
        if (host != null && host.startsWith(ossBucket + ".")) {
            path = "/" + ossBucket + path;
        }
        return path;
    }

    private record StoredObject(byte[] body, String contentType) {
    }

    // ------------------------------------------------------------------------------- helpers

    private void keep(HttpServletRequest request, String body) {
        String path = request.getRequestURI();
        log.info("received {} {}", path, body);
        Object value;
        try {
            value = body == null || body.isBlank() ? null : JSON.parse(body);
        } catch (RuntimeException notJson) {
            value = body;
        }
        Deque<Object> bodies = received.computeIfAbsent(path, p -> new ConcurrentLinkedDeque<>());
        bodies.addLast(value == null ? "" : value);
        while (bodies.size() > receivedLimit) {
            bodies.pollFirst();
        }
    }

    private List<JSONObject> byName(String name) {
        if (name == null || name.isBlank()) {
            return enterprises;
        }
        String needle = name.toLowerCase(Locale.ROOT);
        return enterprises.stream()
                .filter(e -> e.getString("name") != null && e.getString("name").toLowerCase(Locale.ROOT).contains(needle))
                .collect(Collectors.toList());
    }

    private static List<JSONObject> slice(List<JSONObject> all, int pageNumber, int pageSize) {
        int size = Math.max(pageSize, 1);
        int from = Math.max(pageNumber - 1, 0) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(from + size, all.size()));
    }

    private static int pages(int total, int pageSize) {
        int size = Math.max(pageSize, 1);
        return (total + size - 1) / size;
    }

    private static Map<String, Object> ok(Object data) {
        return result(false, "0", "请求成功", data);
    }

    private static Map<String, Object> result(boolean isError, String code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isError", isError);
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static List<JSONObject> load(String file, String key) {
        try (InputStream in = new ClassPathResource(file).getInputStream()) {
            String text = StreamUtils.copyToString(in, StandardCharsets.UTF_8);
            JSONArray items = JSON.parseObject(text, Feature.OrderedField).getJSONArray(key);
            return items.stream().map(JSONObject.class::cast).collect(Collectors.toUnmodifiableList());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }
}
