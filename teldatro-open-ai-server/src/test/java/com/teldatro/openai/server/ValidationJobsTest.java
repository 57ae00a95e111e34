/*
 * Integration tests for model validation: adding a validation config for a snapshot from a data
 * set and/or picture URLs, the GMS inference request sent for each picture, the GMS callback that
 * stores confidences, and the confidence list, picture page, delete and upload endpoints. GMS is
 * not called for real. The service's outbound inference requests are read back from the fixtures'
 * captured requests, and gmsCallsBack plays GMS by requesting the callback URL found in that
 * capture. So a picture must be added through the service before its callback can be simulated.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.mapper.OpenAiValidatedConfigMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedPictureConfidenceMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedPictureMapper;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.entity.OpenAiValidatedConfig;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPicture;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPictureConfidence;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 模型验证：新增、GMS 推理回调、置信度、验证图片，及置信度过滤与缺验证信息的规则
 */
class ValidationJobsTest extends JobFixtures {

    @Autowired
    private OpenAiValidatedConfigMapper configMapper;

    @Autowired
    private OpenAiValidatedPictureMapper validatedPictureMapper;

    @Autowired
    private OpenAiValidatedPictureConfidenceMapper confidenceMapper;

    /**
     * Ordering by id makes list positions follow insert order, which the URL-order assertions rely
     * on.
     */
    private List<OpenAiValidatedPicture> validatedPicturesOf(OpenAiSnapshootModel snapshot) {
        return validatedPictureMapper.selectList(new QueryWrapper<OpenAiValidatedPicture>().eq("snapshot_id", snapshot.getId()).orderByAsc("id"));
    }

    /**
     * 服务发给 GMS 的、该图片地址的推理请求
     */
    private JSONObject inferenceOf(String url) throws Exception {
        // Each captured /gms/inference body is a JSON array of requests. They are flattened, and
        // the first request for the URL wins, so callers pass URLs made with unique. orElseThrow
        // fails the test when the service never asked GMS about the URL.
        return received("/gms/inference").stream().flatMap(b -> ((JSONArray) b).stream()).map(JSONObject.class::cast)
                .filter(r -> url.equals(r.getString("picUrl"))).findFirst().orElseThrow();
    }

    /**
     * 按 GMS 的方式回调：推理请求中的回调地址加上 result 参数
     */
    private JSONObject gmsCallsBack(String url, double... scores) throws Exception {
        // Each score becomes one result named "cat" with the fixed box 1, 2, 3, 4. With scores 0.8
        // and 0.6, two results are sent in that order.
        JSONArray results = new JSONArray();
        for (double score : scores) {
            results.add(body("name", "cat", "score", score, "box", body("xmin", 1, "ymin", 2, "xmax", 3, "ymax", 4)));
        }
        String result = JSON.toJSONString(body("rawResult", body("results", results)));
        // The callback URL already carries its "?id=" query, so result is appended with "&". It is
        // URL-encoded because it is JSON text inside a query string.
        String callback = inferenceOf(url).getString("customCallbackUrl") + "&result=" + URLEncoder.encode(result, StandardCharsets.UTF_8);
        return JSON.parseObject(HTTP.send(HttpRequest.newBuilder(URI.create(callback)).build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    /**
     * Makes a snapshot with a config that has iouThres 0.5, the given URLs and no data set. The
     * upload test later expects this threshold in the inference parameters.
     */
    private OpenAiSnapshootModel validated(String... urls) throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(post("/validated/config/add", body("snapshootId", snapshot.getId(), "iouThres", 0.5, "urls", List.of(urls))));
        return snapshot;
    }

    @Test
    void addStoresConfigAndPicturesAndAsksGms() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/" + unique("v") + ".jpg", null));
        String url = "http://x/" + unique("v") + ".jpg";
        assertOk(post("/validated/config/add", body("snapshootId", snapshot.getId(), "dataSetId", set.getId(), "isAdvanced", 1,
                "iouThres", 0.45, "imgsz", 640, "urls", List.of(url))));
        OpenAiValidatedConfig config = configMapper.selectOne(new QueryWrapper<OpenAiValidatedConfig>().eq("snapshot_id", snapshot.getId()));
        // The enterprise id 1001 comes from the fixtures, and isAdvanced and imgsz are stored as
        // sent.
        assertEquals(List.of(1001, 1, 640), List.of(config.getEnterpriseId(), config.getIsAdvanced(), config.getImgsz()));
        // compareTo ignores scale, so a stored 0.4500 still equals 0.45.
        assertEquals(0, new BigDecimal("0.45").compareTo(config.getIouThres()));
        List<OpenAiValidatedPicture> pictures = validatedPicturesOf(snapshot);
        // The data set's picture is stored before the uploaded URL, so the callback id checked
        // below belongs to the second picture.
        assertEquals(List.of(picturesOf(set.getId()).get(0).getUrl(), url), pictures.stream().map(OpenAiValidatedPicture::getUrl).toList());
        assertEquals(1, snapshotMapper.selectById(snapshot.getId()).getIsValidated());
        JSONObject inference = inferenceOf(url);
        assertEquals(snapshot.getAlgoCode(), inference.getString("modelId"));
        assertTrue(inference.getString("customCallbackUrl").endsWith("/validated/config/gms/callback?id=" + pictures.get(1).getId()));
    }

    @Test
    void gmsCallbackStoresOneConfidencePerResult() throws Exception {
        String url = "http://x/" + unique("w") + ".jpg";
        OpenAiSnapshootModel snapshot = validated(url);
        assertOk(gmsCallsBack(url, 0.91234, 0.3));
        Long pictureId = validatedPicturesOf(snapshot).get(0).getId();
        List<OpenAiValidatedPictureConfidence> rows = confidenceMapper.selectList(new QueryWrapper<OpenAiValidatedPictureConfidence>().eq("picture_id", pictureId).orderByAsc("id"));
        // One row per result, with scores kept to four decimals: 0.91234 becomes 0.9123 and 0.3
        // becomes 0.3000.
        assertEquals(List.of(new BigDecimal("0.9123"), new BigDecimal("0.3000")), rows.stream().map(OpenAiValidatedPictureConfidence::getConfidence).toList());
        assertEquals("cat", JSON.parseObject(rows.get(0).getMarkInfo()).getString("name"));
        assertEquals(3, JSON.parseObject(rows.get(0).getMarkInfo()).getJSONObject("box").getIntValue("xmax"));
        assertEquals(snapshot.getId(), rows.get(0).getSnapshotId());
    }

    @Test
    void confidenceListAnswersResultsOfPicture() throws Exception {
        String url = "http://x/" + unique("y") + ".jpg";
        OpenAiSnapshootModel snapshot = validated(url);
        assertOk(gmsCallsBack(url, 0.8, 0.6));
        Long pictureId = validatedPicturesOf(snapshot).get(0).getId();
        JSONArray rows = assertOk(post("/validated/confidence/list", body("pictureId", pictureId))).getJSONArray("data");
        // stripTrailingZeros makes a stored 0.8000 read as "0.8", so the check does not depend on
        // the stored scale.
        assertEquals(List.of("0.8", "0.6"), rows.stream().map(r -> ((JSONObject) r).getBigDecimal("confidence").stripTrailingZeros().toPlainString()).toList());
    }

    @Test
    void confidenceFilterKeepsScoresAtOrAboveThreshold() throws Exception {
        String url = "http://x/" + unique("z") + ".jpg";
        OpenAiSnapshootModel snapshot = validated(url);
        assertOk(gmsCallsBack(url, 0.9, 0.5, 0.49));
        Long pictureId = validatedPicturesOf(snapshot).get(0).getId();
        // The threshold is inclusive: 0.5 keeps 0.9 and 0.5 but drops 0.49, 0.6 keeps only 0.9,
        // and without a threshold all three come back.
        assertEquals(2, post("/validated/confidence/list", body("pictureId", pictureId, "confidence", 0.5)).getJSONArray("data").size());
        assertEquals(1, post("/validated/confidence/list", body("pictureId", pictureId, "confidence", 0.6)).getJSONArray("data").size());
        assertEquals(3, post("/validated/confidence/list", body("pictureId", pictureId)).getJSONArray("data").size());
    }

    @Test
    void picturePageAnswersConfigAndPictures() throws Exception {
        OpenAiSnapshootModel snapshot = validated("http://x/p1.jpg", "http://x/p2.jpg");
        JSONObject page = assertOk(post("/validated/picture/page", body("snapshootId", snapshot.getId()))).getJSONObject("data");
        assertEquals(snapshot.getId(), page.getJSONObject("config").getLong("snapshotId"));
        assertEquals(2, page.getJSONArray("pictures").size());
        assertEquals("http://x/p2.jpg", page.getJSONArray("pictures").getJSONObject(1).getString("url"));
    }

    @Test
    void pictureDeleteRemovesPicturesAndConfidences() throws Exception {
        String url = "http://x/" + unique("d") + ".jpg";
        OpenAiSnapshootModel snapshot = validated(url, "http://x/kept.jpg");
        assertOk(gmsCallsBack(url, 0.7));
        Long pictureId = validatedPicturesOf(snapshot).get(0).getId();
        // Deleting the first picture removes its confidence rows as well, and the second picture
        // stays.
        assertOk(post("/validated/picture/delete", body("idList", List.of(pictureId))));
        assertEquals(List.of("http://x/kept.jpg"), validatedPicturesOf(snapshot).stream().map(OpenAiValidatedPicture::getUrl).toList());
        assertEquals(0, confidenceMapper.selectCount(new QueryWrapper<OpenAiValidatedPictureConfidence>().eq("picture_id", pictureId)));
    }

    @Test
    void uploadAddsPicturesToConfigAndAsksGms() throws Exception {
        OpenAiSnapshootModel snapshot = validated("http://x/u0.jpg");
        String url = "http://x/" + unique("u") + ".jpg";
        assertOk(post("/validated/picture/upload", body("snapshootId", snapshot.getId(), "urls", List.of(url))));
        List<OpenAiValidatedPicture> pictures = validatedPicturesOf(snapshot);
        assertEquals(List.of("http://x/u0.jpg", url), pictures.stream().map(OpenAiValidatedPicture::getUrl).toList());
        // Uploaded pictures join the snapshot's existing config rather than a new one.
        assertEquals(pictures.get(0).getConfigId(), pictures.get(1).getConfigId());
        assertTrue(inferenceOf(url).getString("modelParam").contains("\"iouThres\":0.5"));
    }

    @Test
    void noDataSetAndNoUrlsIsValidateInfoEmpty() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        // Neither a missing data set and URL list nor an unknown data set id with an empty URL
        // list is enough, and no config is stored for either. One URL alone is accepted, while an
        // upload without URLs is refused the same way.
        assertError(ExceptionEnum.VALIDATE_INFO_EMPTY, post("/validated/config/add", body("snapshootId", snapshot.getId())));
        assertError(ExceptionEnum.VALIDATE_INFO_EMPTY, post("/validated/config/add", body("snapshootId", snapshot.getId(), "dataSetId", -1L, "urls", List.of())));
        assertEquals(0, configMapper.selectCount(new QueryWrapper<OpenAiValidatedConfig>().eq("snapshot_id", snapshot.getId())));
        assertOk(post("/validated/config/add", body("snapshootId", snapshot.getId(), "urls", List.of("http://x/v.jpg"))));
        assertError(ExceptionEnum.VALIDATE_INFO_EMPTY, post("/validated/picture/upload", body("snapshootId", snapshot.getId())));
    }
}
