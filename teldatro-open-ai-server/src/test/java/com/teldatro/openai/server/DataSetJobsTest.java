/*
 * Exercises each data-set and picture endpoint once over HTTP through the fixtures' post helper,
 * then checks the stored rows through the mappers or checks the decoded JSON answer. Every test
 * builds its own set with addDataSet, whose random name keeps it apart from rows that other tests
 * leave in the shared database. Pictures are located with picturesOf, which orders them by id, so
 * index 0 is the first picture sent. The enterprise 1001, creator 1 and creator name "admin"
 * asserted here appear in no request body, so they come from the caller context of the requests.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 数据集与集合内图片的接口，各一个测试
 */
class DataSetJobsTest extends JobFixtures {

    @Test
    void addStoresSetAndPictures() throws Exception {
        // Two pictures are sent and only the first carries a mark, so the picture rows are
        // expected to show alreadyMark 1 then 0. num counts both pictures, and markStatus stays 0
        // while one of them is unmarked.
        OpenAiDataSet set = addDataSet(List.of("cat", "dog"), picture("http://x/a1.jpg", "cat"), picture("http://x/a2.jpg", null));
        assertEquals(1001, set.getEnterpriseId());
        assertEquals(1, set.getCreateId());
        assertEquals(2, set.getNum());
        assertEquals(0, set.getMarkStatus());
        // The url assertion below expects id order to match the order in which the pictures were
        // sent in the add request.
        List<OpenAiDataSetPicture> pictures = picturesOf(set.getId());
        assertEquals(List.of("http://x/a1.jpg", "http://x/a2.jpg"), pictures.stream().map(OpenAiDataSetPicture::getUrl).toList());
        assertEquals(List.of(1, 0), pictures.stream().map(OpenAiDataSetPicture::getAlreadyMark).toList());
        assertEquals(List.of(0, 0), pictures.stream().map(OpenAiDataSetPicture::getIsRead).toList());
    }

    @Test
    void pageListShowsSetWithCounts() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat", "dog"), picture("http://x/b1.jpg", null), picture("http://x/b2.jpg", null));
        // Only the first picture is marked, so the page record should show markNum 1 out of num 2.
        // labelNum 2 is the two labels given when the set was created.
        assertOk(post("/data/picture/update", body("id", picturesOf(set.getId()).get(0).getId(), "markInfo", marks("cat"))));
        JSONObject page = assertOk(post("/data/set/pageList", body("pageNo", 1, "pageSize", 100))).getJSONObject("data");
        // The record is picked out by id because the shared database also holds sets made by other
        // tests.
        JSONObject record = page.getJSONArray("records").stream().map(JSONObject.class::cast)
                .filter(r -> set.getId().equals(r.getLong("id"))).findFirst().orElseThrow();
        assertEquals(set.getName(), record.getString("name"));
        assertEquals(2, record.getIntValue("num"));
        assertEquals(1, record.getIntValue("markNum"));
        assertEquals(2, record.getIntValue("labelNum"));
        // Checks that pageSize is honoured: a page of size 1 holds exactly one record, and the set
        // added above guarantees at least one exists.
        assertEquals(1, post("/data/set/pageList", body("pageNo", 1, "pageSize", 1)).getJSONObject("data").getJSONArray("records").size());
    }

    @Test
    void updateRenamesSet() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"));
        // Only id and name are sent. The stored row is expected to take the new name and gain a
        // non-null updateTime.
        assertOk(post("/data/set/update", body("id", set.getId(), "name", set.getName() + "-renamed")));
        OpenAiDataSet stored = dataSetMapper.selectById(set.getId());
        assertEquals(set.getName() + "-renamed", stored.getName());
        assertNotNull(stored.getUpdateTime());
    }

    @Test
    void deleteRemovesSetAndPictures() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/c1.jpg", null));
        assertOk(post("/data/set/delete", body("id", set.getId())));
        // Deleting the set is expected to remove its pictures as well, so picturesOf then answers
        // an empty list.
        assertNull(dataSetMapper.selectById(set.getId()));
        assertEquals(0, picturesOf(set.getId()).size());
    }

    @Test
    void importDataAddsPictures() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/d1.jpg", null));
        // Adds two pictures, dataType 2 and a label not yet in the set to a set that already holds
        // one picture. num is expected to grow from 1 to 3. The third picture by id is d3, the
        // last one sent, and it takes the request's dataType 2.
        assertOk(post("/data/set/import/data", body("id", set.getId(), "dataType", 2, "dataLabel", "[\"dog\"]",
                "pictures", List.of(picture("http://x/d2.jpg", null), picture("http://x/d3.jpg", "cat")))));
        assertEquals(3, dataSetMapper.selectById(set.getId()).getNum());
        List<OpenAiDataSetPicture> pictures = picturesOf(set.getId());
        assertEquals("http://x/d3.jpg", pictures.get(2).getUrl());
        assertEquals(2, pictures.get(2).getDataType());
    }

    @Test
    void exportAnswersPicturesOfSet() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/e1.jpg", "cat"), picture("http://x/e2.jpg", null));
        // The export answers the set's pictures in insertion order. Index 0 carries the marks
        // string unchanged and index 1 is the unmarked second picture.
        JSONArray pictures = assertOk(post("/data/set/export", body("id", set.getId()))).getJSONArray("data");
        assertEquals(2, pictures.size());
        assertEquals(marks("cat"), pictures.getJSONObject(0).getString("markInfo"));
        assertEquals("http://x/e2.jpg", pictures.getJSONObject(1).getString("url"));
    }

    @Test
    void detailAnswersSet() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat", "dog"), picture("http://x/f1.jpg", null));
        JSONObject detail = assertOk(post("/data/set/detail", body("id", set.getId()))).getJSONObject("data");
        assertEquals(set.getName(), detail.getString("name"));
        // dataLabel comes back as a JSON string, so it is parsed before it is compared with the
        // label list.
        assertEquals(List.of("cat", "dog"), JSON.parseArray(detail.getString("dataLabel"), String.class));
        assertEquals(1, detail.getIntValue("num"));
    }

    @Test
    void picturePageListPagesPicturesOfSet() throws Exception {
        // Three pictures are put in this set, and the next line adds a fourth picture to a
        // separate set. That lets total 3 show the other set's picture is not counted.
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/g1.jpg", null), picture("http://x/g2.jpg", null), picture("http://x/g3.jpg", null));
        addDataSet(List.of("cat"), picture("http://x/g4.jpg", null));
        // Page 2 with size 2 skips the first two pictures, leaving only g3, since 3 = 2 + 1.
        JSONObject page = assertOk(post("/data/picture/pageList", body("dataSetId", set.getId(), "pageNo", 2, "pageSize", 2))).getJSONObject("data");
        assertEquals(3, page.getIntValue("total"));
        JSONArray records = page.getJSONArray("records");
        assertEquals(1, records.size());
        assertEquals("http://x/g3.jpg", records.getJSONObject(0).getString("url"));
    }

    @Test
    void pictureDeleteRemovesPictureAndCountsDown() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/h1.jpg", null), picture("http://x/h2.jpg", null));
        Long first = picturesOf(set.getId()).get(0).getId();
        // Deleting one of two pictures is expected to lower the set's num from 2 to 1.
        assertOk(post("/data/picture/delete", body("ids", List.of(first))));
        assertNull(pictureMapper.selectById(first));
        assertEquals(1, dataSetMapper.selectById(set.getId()).getNum());
    }

    @Test
    void pictureExportAnswersListedPictures() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/i1.jpg", null), picture("http://x/i2.jpg", null), picture("http://x/i3.jpg", null));
        List<OpenAiDataSetPicture> pictures = picturesOf(set.getId());
        // Only the first and third ids are exported. The answer holds exactly those two urls in
        // that order, without the middle picture.
        JSONArray exported = assertOk(post("/data/picture/export", body("ids", List.of(pictures.get(0).getId(), pictures.get(2).getId())))).getJSONArray("data");
        assertEquals(List.of("http://x/i1.jpg", "http://x/i3.jpg"), exported.stream().map(p -> ((JSONObject) p).getString("url")).toList());
    }

    @Test
    void pictureDetailAnswersPictureWithCreatorName() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/j1.jpg", "cat"));
        JSONObject detail = assertOk(post("/data/picture/detail", body("id", picturesOf(set.getId()).get(0).getId()))).getJSONObject("data");
        assertEquals("http://x/j1.jpg", detail.getString("url"));
        // No request carries the name "admin", so the detail is expected to resolve the creator's
        // name itself.
        assertEquals("admin", detail.getString("createName"));
    }

    @Test
    void pictureUpdateWritesMarks() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/k1.jpg", null), picture("http://x/k2.jpg", null));
        Long id = picturesOf(set.getId()).get(0).getId();
        // Marks the picture with "dog", a label the set does not list, and sets isRead 1. The
        // picture should end with alreadyMark, status and isRead all 1, and "dog" should be
        // appended after "cat" in the set's labels.
        assertOk(post("/data/picture/update", body("id", id, "markInfo", marks("dog"), "isRead", 1)));
        OpenAiDataSetPicture stored = pictureMapper.selectById(id);
        assertEquals(marks("dog"), stored.getMarkInfo());
        assertEquals(List.of(1, 1, 1), List.of(stored.getAlreadyMark(), stored.getStatus(), stored.getIsRead()));
        assertEquals(List.of("cat", "dog"), JSON.parseArray(dataSetMapper.selectById(set.getId()).getDataLabel(), String.class));
    }

    @Test
    void batchUpdateWritesEveryPicture() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/l1.jpg", null), picture("http://x/l2.jpg", null));
        List<OpenAiDataSetPicture> pictures = picturesOf(set.getId());
        // The batch body is a list of id/markInfo maps. Once both pictures of the set are written,
        // the set's markStatus is expected to turn 1.
        assertOk(post("/data/picture/batch/update", body("list", List.of(body("id", pictures.get(0).getId(), "markInfo", marks("cat")),
                body("id", pictures.get(1).getId(), "markInfo", marks("cow"))))));
        assertEquals(List.of(marks("cat"), marks("cow")), picturesOf(set.getId()).stream().map(OpenAiDataSetPicture::getMarkInfo).toList());
        assertEquals(1, dataSetMapper.selectById(set.getId()).getMarkStatus());
    }
}
