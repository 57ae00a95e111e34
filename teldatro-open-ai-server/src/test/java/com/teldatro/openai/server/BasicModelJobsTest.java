/*
 * Exercises the basic-model endpoints over HTTP and reads the stored rows back through mappers
 * after each call, covering add, rename, package callback, package import, local registration,
 * paging and delete. Each test works on algorithm codes from unique("m") and asserts only on the
 * rows of those codes. The page total is the one exception and is checked only as a lower bound.
 * addBasic, packageCallback, receivedWith, markLabels and update come from JobFixtures.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 基础模型的作业：新增、改名、打包回调、导入包、本地登记、分页与删除
 */
class BasicModelJobsTest extends JobFixtures {

    @Test
    void addStoresModelAndFirstSnapshotAndRefusesDuplicate() throws Exception {
        String plain = unique("m");
        // The second argument of addBasic shows up below as the snapshot's deployType, and the
        // returned object is the model's first snapshot.
        OpenAiSnapshootModel first = addBasic(plain, 2);
        assertEquals("名" + plain, basic(plain).getName());
        assertEquals(1, basic(plain).getDeployStatus());
        assertEquals(0, first.getStatus());
        assertEquals(2, first.getDeployType());
        // The auto-assigned version must be exactly 11 digits, and the version itself is passed as
        // the failure message.
        assertTrue(first.getVersion().matches("\\d{11}"), first.getVersion());

        String withPackage = unique("m");
        // Adding with a url makes the first snapshot start in status 4, and exactly one recorded
        // request to the package-import path must carry that snapshot's id in its JSON.
        assertOk(post("/basic/add", Map.of("name", "包", "algoCode", withPackage, "deployType", 1, "arithmetic", 2, "url", "http://x/p.zip")));
        OpenAiSnapshootModel imported = snapshots(withPackage).get(0);
        assertEquals(4, imported.getStatus());
        assertEquals(1, receivedWith("/arithmetic/package/import", "\"snapshootId\":" + imported.getId()));

        // A second add with an existing code fails with BASIC_MODEL_EXIST, and the size check
        // after it shows that no extra snapshot was written.
        assertError(ExceptionEnum.BASIC_MODEL_EXIST, post("/basic/add", Map.of("name", "x", "algoCode", plain, "deployType", 1, "arithmetic", 1)));
        assertEquals(1, snapshots(plain).size());
    }

    @Test
    void updateRenames() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        assertOk(post("/basic/update", Map.of("algoCode", code, "name", "新名")));
        assertEquals("新名", basic(code).getName());
        // After the rename, updateUser is expected to be 1; renaming an unknown code yields
        // BASIC_MODEL_NULL.
        assertEquals(1, basic(code).getUpdateUser());
        assertError(ExceptionEnum.BASIC_MODEL_NULL, post("/basic/update", Map.of("algoCode", unique("m"), "name", "x")));
    }

    @Test
    void packageCallbackMarksSnapshotSuccessWithLabels() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel snap = addBasic(code, 2);
        // The first callback reports cat and dog, and the repeat below reports dog again. The
        // label list must still be exactly cat, dog, in that order.
        packageCallback(snap.getId(), "cat", "dog");
        // 重复回调不重复记录标签
        packageCallback(snap.getId(), "dog");
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snap.getId());
        // Status 2 follows the callback, and url and size take the values that the fixture's
        // callback derives from the snapshot id.
        assertEquals(2, stored.getStatus());
        assertEquals("http://x/" + snap.getId() + ".pt", stored.getUrl());
        assertEquals(1.5, stored.getSize());
        assertNotNull(stored.getCallbackTime());
        assertEquals(List.of("cat", "dog"), markLabels(snap.getId()).stream().map(l -> l.getName()).toList());
    }

    @Test
    void importPackageAddsCreatingSnapshot() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        // Importing a package for an existing model adds a snapshot with the given version, status
        // 4 and trainType 1, and moves the remark onto the basic model.
        assertOk(post("/basic/import/package", Map.of("algoCode", code, "url", "http://x/new.zip", "remark", "第二版", "version", "v2-" + code)));
        // get(1) relies on snapshots(code) returning rows in creation order, so index 1 is the
        // imported snapshot.
        OpenAiSnapshootModel second = snapshots(code).get(1);
        assertEquals("v2-" + code, second.getVersion());
        assertEquals(4, second.getStatus());
        assertEquals(1, second.getTrainType());
        assertEquals("第二版", basic(code).getRemark());
        assertEquals(1, receivedWith("/arithmetic/package/import", "\"snapshootId\":" + second.getId()));
        // An empty url is refused with PACKAGE_NULL, and the later size of 2 confirms that no
        // third snapshot was written.
        assertError(ExceptionEnum.PACKAGE_NULL, post("/basic/import/package", Map.of("algoCode", code, "url", "")));
        assertEquals(2, snapshots(code).size());
    }

    @Test
    void localRegistersSnapshotWithoutToken() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        // Called with null as the second argument, matching the no-token case. The returned id and
        // version must match the stored row, which sits beside the snapshot that addBasic created.
        JSONObject data = assertOk(post("/basic/local", null, Map.of("algoCode", code))).getJSONObject("data");
        OpenAiSnapshootModel stored = snapshotMapper.selectById(data.getLong("id"));
        assertEquals(code, stored.getAlgoCode());
        assertEquals(data.getString("version"), stored.getVersion());
        assertEquals(4, stored.getStatus());
        assertEquals(0, data.getInteger("modelProperty"));
        assertEquals(2, snapshots(code).size());
    }

    @Test
    void pageListsModelsAndFiltersOnlyTheirSnapshots() throws Exception {
        String a = unique("m");
        String b = unique("m");
        OpenAiSnapshootModel snapA = addBasic(a, 1);
        addBasic(b, 2);
        // With pageSize 100, both new models must appear on page 1 for record to find them. total
        // is only a lower bound because the table can hold rows from other tests.
        JSONObject page = assertOk(post("/basic/page", Map.of("pageNo", 1, "pageSize", 100))).getJSONObject("data");
        assertTrue(page.getLongValue("total") >= 2);
        JSONArray snapshotsOfA = record(page, a).getJSONArray("snapshootList");
        assertEquals(snapA.getVersion(), snapshotsOfA.getJSONObject(0).getString("version"));
        assertNotNull(record(page, b));

        // Under deployStatus 3, model a still appears but has no snapshootList, so the filter
        // narrows the nested snapshots and does not drop the model.
        JSONObject deployed = assertOk(post("/basic/page", Map.of("pageNo", 1, "pageSize", 100, "deployStatus", 3))).getJSONObject("data");
        assertNull(record(deployed, a).get("snapshootList"));
        // pageSize 2 caps the records at two, whatever the number of models.
        assertEquals(2, assertOk(post("/basic/page", Map.of("pageNo", 1, "pageSize", 2))).getJSONObject("data").getJSONArray("records").size());
    }

    @Test
    void deleteRemovesModelSnapshotsAndTheirRows() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel snap = addBasic(code, 1);
        packageCallback(snap.getId(), "cat");
        // Links a report label to the callback's cat mark label, so that a report-mark relation
        // exists for the delete to clean up.
        assertOk(update(snap, false, markLabels(snap.getId()).get(0).getId()));
        // Deleting by code must remove the basic model, all its snapshots, their mark labels and
        // the relation rows keyed by snapshoot_id.
        assertOk(post("/basic/delete", Map.of("algoCode", code)));
        assertNull(basic(code));
        assertTrue(snapshots(code).isEmpty());
        assertTrue(markLabels(snap.getId()).isEmpty());
        assertEquals(0, relationMapper.selectCount(new QueryWrapper<OpenAiReportMarkRelation>().eq("snapshoot_id", snap.getId())));
    }

    /**
     * Finds the page record with the given algoCode, or returns null when that model is not on the
     * page. Most callers dereference the result, so a missing model fails them with a
     * NullPointerException.
     */
    private static JSONObject record(JSONObject page, String algoCode) {
        return page.getJSONArray("records").stream().map(JSONObject.class::cast)
                .filter(r -> algoCode.equals(r.getString("algoCode"))).findFirst().orElse(null);
    }
}
