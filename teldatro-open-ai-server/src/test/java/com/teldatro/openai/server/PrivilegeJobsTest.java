/*
 * Covers the privilege endpoints end to end, one test each. Every test creates a snapshot with
 * addSnapshot and grants it to an enterprise with grant. It then reads the result back through an
 * HTTP endpoint, through the mappers, or through the stub's recorded requests. Enterprises 1001 to
 * 1003 and their names are expected from the stub's enterprise data. The database is shared across
 * tests, so results are looked up with find by algoCode or enterpriseId rather than by position.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 企业权限接口与对外快照列表，各一个测试
 */
class PrivilegeJobsTest extends JobFixtures {

    @Test
    void enterprisePageAttachesModelPrivileges() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1001));
        // The name filter "Alpha" is expected to leave enterprise 1001 as the first group entry.
        JSONObject page = assertOk(post("/privilege/page", body("pageNo", 1, "pageSize", 10, "name", "Alpha"))).getJSONObject("data");
        JSONObject alpha = page.getJSONArray("enterpriseGroupPojos").getJSONObject(0);
        assertEquals(1001, alpha.getIntValue("id"));
        // find yields an Optional over the array entry with the given key and value; orElseThrow
        // fails the test when the granted model is missing from the list.
        JSONObject privilege = find(alpha.getJSONArray("modelPrivilegeList"), "algoCode", snapshot.getAlgoCode()).orElseThrow();
        assertEquals("名" + snapshot.getAlgoCode(), privilege.getString("name"));
        assertEquals(1, privilege.getIntValue("status"));
    }

    @Test
    void addGrantsModelAndSnapshotAndSyncs() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1002));
        // One grant must leave both the model-level row and the snapshot-level row for enterprise
        // 1002 at status 1.
        assertEquals(1, modelRow(snapshot.getAlgoCode(), 1002).getStatus());
        OpenAiSnapshootEnterprise row = snapshotRows(snapshot.getAlgoCode(), 1002).get(0);
        // Packing id and status into one list checks both in one assertion; the status is widened
        // to long so it equals 1L, just as the snapshot id is a Long.
        assertEquals(List.of(snapshot.getId(), 1L), List.of(row.getSnapshootId(), row.getStatus().longValue()));
        assertEquals(snapshot.getVersion(), row.getVersion());
        OpenAiSnapshootModel synced = snapshotMapper.selectById(snapshot.getId());
        // After a grant, both sync flags on the snapshot are set to 1.
        assertEquals(List.of(1, 1), List.of(synced.getSyncGms(), synced.getSyncPaas()));
        // The AI sync is matched on the serialized "modelIdentifier" pair, while the GMS sync is
        // matched on the bare code anywhere in the body.
        assertEquals(1, receivedWith("/ai/model/sync", "\"modelIdentifier\":\"" + snapshot.getAlgoCode() + "\""));
        assertEquals(1, receivedWith("/gms/model/sync", snapshot.getAlgoCode()));
    }

    @Test
    void enterpriseModelPageListsModelsOfEnterprise() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1003));
        // pageSize 100 leaves room for models that other tests granted to 1003, so the new one
        // still appears on the first page.
        JSONArray records = assertOk(post("/privilege/enterprise/page", body("enterpriseId", 1003, "pageNo", 1, "pageSize", 100))).getJSONObject("data").getJSONArray("records");
        JSONObject model = find(records, "algoCode", snapshot.getAlgoCode()).orElseThrow();
        assertEquals(1003, model.getIntValue("enterpriseId"));
        // The snapshot id sits in the first entry of the record's modelInfo array, not on the
        // record itself.
        assertEquals(snapshot.getId(), model.getJSONArray("modelInfo").getJSONObject(0).getLong("snapshootId"));
    }

    @Test
    void modelPageListsEnterprisesOfModel() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1001));
        assertOk(grant(snapshot, 1002));
        JSONObject page = assertOk(post("/privilege/model/page", body("algoCode", snapshot.getAlgoCode(), "pageNo", 1, "pageSize", 10))).getJSONObject("data");
        // Grants to 1001 and 1002 give a total of 2, so the model page counts enterprises per algo
        // code; the names come from the stub's enterprise records.
        assertEquals(2, page.getIntValue("total"));
        JSONArray records = page.getJSONArray("records");
        assertEquals("Beta Logistics", find(records, "enterpriseId", 1002).orElseThrow().getString("enterpriseName"));
        assertEquals("Alpha Retail Group", find(records, "enterpriseId", 1001).orElseThrow().getString("enterpriseName"));
    }

    @Test
    void updateGrantsCurrentDeployedSnapshot() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1002));
        // This is the id of the snapshot-enterprise row, which is what /privilege/update takes in
        // idList.
        Long granted = snapshotRows(snapshot.getAlgoCode(), 1002).get(0).getId();
        // Update grants the currently deployed snapshot, so before any deploy it fails with
        // SNAP_SHOOT_DEPLOY_EMPTY.
        assertError(ExceptionEnum.SNAP_SHOOT_DEPLOY_EMPTY, post("/privilege/update", body("idList", List.of(granted))));
        assertOk(post("/snapshoot/deploy", body("id", snapshot.getId(), "algoCode", snapshot.getAlgoCode())));
        assertOk(post("/privilege/update", body("idList", List.of(granted))));
        List<OpenAiSnapshootEnterprise> rows = snapshotRows(snapshot.getAlgoCode(), 1002);
        // After the update the old row is at status 0 and a new status-1 row points at the
        // deployed snapshot, here the same one, so the ids match. A second AI sync request naming
        // the code is also recorded.
        assertEquals(List.of(0, 1), rows.stream().map(OpenAiSnapshootEnterprise::getStatus).toList());
        assertEquals(snapshot.getId(), rows.get(1).getSnapshootId());
        assertEquals(2, receivedWith("/ai/model/sync", "\"modelIdentifier\":\"" + snapshot.getAlgoCode() + "\""));
    }

    @Test
    void statusTakesModelOffline() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1002));
        // Status 0 must switch off both the model row and the snapshot row.
        assertOk(post("/privilege/status", body("algoCode", snapshot.getAlgoCode(), "enterpriseId", 1002, "status", 0)));
        assertEquals(0, modelRow(snapshot.getAlgoCode(), 1002).getStatus());
        assertEquals(0, snapshotRows(snapshot.getAlgoCode(), 1002).get(0).getStatus());
    }

    @Test
    void enterpriseListAnswersOnlineModelsOfCallersEnterprise() throws Exception {
        OpenAiSnapshootModel online = addSnapshot(1);
        OpenAiSnapshootModel offline = addSnapshot(1);
        assertOk(grant(online, 1002));
        assertOk(grant(offline, 1002));
        // Only the second model is switched off, so the two grants differ only in status.
        assertOk(post("/privilege/status", body("algoCode", offline.getAlgoCode(), "enterpriseId", 1002, "status", 0)));
        // The body is empty, so the enterprise comes from the caller's token; the test expects
        // "token-user2" to belong to 1002 and to see only its online models.
        JSONArray models = assertOk(post("/privilege/enterprise/list", "token-user2", "{}")).getJSONArray("data");
        assertTrue(find(models, "algoCode", online.getAlgoCode()).isPresent());
        assertTrue(find(models, "algoCode", offline.getAlgoCode()).isEmpty());
    }

    @Test
    void foreignSnapshotListIsOpenToPrivilegedEnterprise() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1001));
        // No token is sent; enterpriseId in the body names the enterprise whose privilege is
        // checked, and the list must hold exactly the one granted snapshot.
        JSONArray list = assertOk(post("/foreign/snapshot/list", null, body("algoCode", snapshot.getAlgoCode(), "enterpriseId", 1001))).getJSONArray("data");
        assertEquals(1, list.size());
        assertEquals(snapshot.getId(), list.getJSONObject(0).getLong("id"));
        assertEquals("名" + snapshot.getAlgoCode(), list.getJSONObject(0).getString("name"));
    }
}
