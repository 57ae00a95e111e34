/*
 * Checks that GET /test/test answers with isError false and returns the configured application
 * name as data, using the base class's get helper.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class ApplicationTest extends ServerTestBase {

    @Test
    void configuredValueIsServed() throws Exception {
        JSONObject result = get("/test/test", null);
        assertEquals(false, result.getBoolean("isError"));
        assertEquals("teldatro-open-ai", result.getString("data"));
    }
}
