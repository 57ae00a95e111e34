/*
 * Exercises three outward-facing paths of the running server over HTTP: the token guard on
 * requests, a multipart upload whose answered URL must serve the same bytes, and the enterprise
 * list that forwards its group key to the organize service. Each test calls the server through the
 * base class's post and get helpers. It then checks the answer against what the stub server
 * recorded, or against what the stub answers when called directly.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.openai.common.exception.ExceptionEnum;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 令牌校验、OSS 上传与组织服务企业列表（经 stubs/ 替身）
 */
class OutsideServicesTest extends ServerTestBase {

    @Test
    void tokenCheckGuardsPaths() throws Exception {
        // A null token sends no Ovo-Authorization header, which must give TOKEN_NOT_EXIT; an
        // unrecognized token gives the different code TOKEN_FAILURE, and TOKEN passes.
        JSONObject noToken = post("/category/list", null, "{}");
        assertEquals(true, noToken.getBoolean("isError"));
        assertEquals(ExceptionEnum.TOKEN_NOT_EXIT.getCode(), noToken.getString("code"));
        JSONObject refused = post("/category/list", "unknown-token", "{}");
        assertEquals(true, refused.getBoolean("isError"));
        assertEquals(ExceptionEnum.TOKEN_FAILURE.getCode(), refused.getString("code"));
        JSONObject known = post("/category/list", TOKEN, "{}");
        assertEquals(false, known.getBoolean("isError"));
    }

    @Test
    void uploadedFileIsServedAtAnsweredUrl() throws Exception {
        // The nanoTime suffix makes the boundary, the file name and the content unique per run, so
        // the fetched body cannot match a file stored by an earlier run.
        String boundary = "b" + System.nanoTime();
        String content = "picture bytes " + boundary;
        // Hand-built multipart body: the CRLF line ends, the blank line before the content and the
        // closing boundary ending in "--" are all required by the multipart format, or the server
        // sees no "file" part.
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + boundary + ".txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n";
        HttpRequest request = HttpRequest.newBuilder(URI.create(base() + "/test/test/file"))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        JSONObject result = JSONObject.parseObject(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body());
        assertEquals(false, result.getBoolean("isError"));
        // The "data" field must be an absolute URL; fetching it as raw bytes and decoding them as
        // UTF-8 proves the stored file equals the uploaded content.
        HttpResponse<byte[]> file = HTTP.send(HttpRequest.newBuilder(URI.create(result.getString("data"))).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, file.statusCode());
        assertEquals(content, new String(file.body(), StandardCharsets.UTF_8));
    }

    @Test
    void enterpriseListSendsGroupKeyAndAnswersTheServiceRecords() throws Exception {
        JSONArray records = assertOk(get("/foreign/enterprise/list?groupKey=Retail", TOKEN)).getJSONArray("data");
        JSONArray sent = received("/teldatro-organize/enterprise/page");
        // The last body the stub recorded on this path is taken as the one this call produced.
        JSONObject body = sent.getJSONObject(sent.size() - 1);
        assertEquals("Retail", body.getString("groupName"));
        // Replaying that same body straight to the stub gives the records the organize service
        // answers, independent of how the server maps them.
        HttpRequest request = HttpRequest.newBuilder(URI.create(stubs() + "/teldatro-organize/enterprise/page"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toJSONString())).build();
        JSONArray answered = JSONObject.parseObject(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body()).getJSONObject("data").getJSONArray("records");
        assertFalse(answered.isEmpty());
        // Only id and name pairs are compared, in order, so extra fields the server adds or drops
        // do not matter.
        assertEquals(idsAndNames(answered), idsAndNames(records));
    }

    private static List<String> idsAndNames(JSONArray enterprises) {
        // Turns each record into "id name", e.g. {"id":1001,"name":"Alpha Retail Group"} becomes
        // "1001 Alpha Retail Group"; a missing id shows as "null".
        return enterprises.stream().map(JSONObject.class::cast).map(e -> e.getInteger("id") + " " + e.getString("name")).toList();
    }
}
