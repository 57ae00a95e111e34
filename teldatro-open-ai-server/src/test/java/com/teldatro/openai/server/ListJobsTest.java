/*
 * Checks the list endpoints for mark labels, categories, channels, model signs and foreign
 * channels. The label and sign tests create rows with unique names and only check that those
 * appear, since the shared database can hold others. values collects one field of each row into a
 * set, so row order and duplicates do not matter.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.openai.server.mapper.OpenAiModelSignMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelSign;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 列表接口：标注标签、分类、渠道、模型标记、对外渠道
 */
class ListJobsTest extends JobFixtures {

    @Autowired
    private OpenAiModelSignMapper signMapper;

    private static Set<String> values(JSONArray rows, String field) {
        return rows.stream().map(r -> ((JSONObject) r).getString(field)).collect(Collectors.toSet());
    }

    @Test
    void labelListIsOpenAndHoldsLabelsOfSets() throws Exception {
        String a = unique("la"), b = unique("lb");
        // Label a is given only as a set label and b only as a picture mark, and both are expected
        // in /label/list.
        addDataSet(List.of(a), picture("http://x/q1.jpg", b));
        JSONArray labels = assertOk(post("/label/list", null, "{}")).getJSONArray("data");
        assertTrue(values(labels, "name").containsAll(List.of(a, b)));
    }

    @Test
    void categoryListFiltersByDeployType() throws Exception {
        JSONArray cloud = assertOk(post("/category/list", body("deployType", 1))).getJSONArray("data");
        assertTrue(values(cloud, "typeName").containsAll(List.of("防损", "运营")));
        // Every row returned for deployType 1 must have deployType "1". The call on the next line,
        // with no filter, must still hold both category names.
        assertEquals(Set.of("1"), values(cloud, "deployType"));
        assertTrue(values(assertOk(post("/category/list", body())).getJSONArray("data"), "typeName").containsAll(List.of("防损", "运营")));
    }

    @Test
    void channelListAnswersEveryChannel() throws Exception {
        JSONArray channels = assertOk(post("/channel/list", body())).getJSONArray("data");
        // Exactly 10 channels are expected, with index 4 named "shop".
        assertEquals(10, channels.size());
        assertEquals("shop", channels.getJSONObject(4).getString("name"));
    }

    @Test
    void signListIsOpenAndAnswersSignRows() throws Exception {
        String code = unique("sg");
        // Sign rows are inserted through the mapper, and their codes share one random prefix.
        signMapper.insert(OpenAiModelSign.builder().code(code + "1").name("sign one").build());
        signMapper.insert(OpenAiModelSign.builder().code(code + "2").name("sign two").build());
        JSONArray signs = assertOk(post("/sign/list", null, "{}")).getJSONArray("data");
        assertTrue(values(signs, "code").containsAll(List.of(code + "1", code + "2")));
    }

    @Test
    void foreignChannelListAnswersEveryChannel() throws Exception {
        // Same ten channels as /channel/list, but fetched with GET and TOKEN, and the first is
        // expected to be named "bird".
        JSONArray channels = assertOk(get("/foreign/channel/list", TOKEN)).getJSONArray("data");
        assertEquals(10, channels.size());
        assertEquals("bird", channels.getJSONObject(0).getString("name"));
    }
}
