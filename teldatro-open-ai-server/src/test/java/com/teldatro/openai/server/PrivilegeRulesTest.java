/*
 * Pins down the rules of the privilege endpoints. These cover how repeated status changes reach
 * the AI side's enterprise add and delete endpoints, and how a repeated grant reuses the model row
 * but retires older snapshot rows. They also cover which missing fields are parameter errors, and
 * when the foreign snapshot list refuses a caller. Status changes go through setStatus for
 * enterprise 1002, which asserts that both kinds of row follow.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 权限的规则：statusPrivilege 的状态变化、add 的授权、缺参数、无权限
 */
class PrivilegeRulesTest extends JobFixtures {

    /**
     * Posts the status for enterprise 1002, then checks that the model row and the first
     * snapshot-enterprise row both end at expected.
     */
    private void setStatus(OpenAiSnapshootModel snapshot, int status, int expected) throws Exception {
        assertOk(post("/privilege/status", body("algoCode", snapshot.getAlgoCode(), "enterpriseId", 1002, "status", status)));
        assertEquals(expected, modelRow(snapshot.getAlgoCode(), 1002).getStatus());
        assertEquals(expected, snapshotRows(snapshot.getAlgoCode(), 1002).get(0).getStatus());
    }

    @Test
    void statusTransitionsSyncShopChannelWithAiSide() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(5);
        assertOk(grant(snapshot, 1002));
        // Quoting the code makes it match only as a whole JSON string value, not as a prefix of a
        // longer code.
        String identifier = "\"" + snapshot.getAlgoCode() + "\"";
        setStatus(snapshot, 0, 0);
        assertEquals(1, receivedWith("/ai/serve/enterprise/delete", identifier));
        // Setting 0 again sends no second delete, so only a change from online to offline triggers
        // it.
        setStatus(snapshot, 0, 0);
        assertEquals(1, receivedWith("/ai/serve/enterprise/delete", identifier));
        // The add count is read first because the grant may already have called add; the test only
        // requires exactly one more after going back online.
        long added = receivedWith("/ai/serve/enterprise/add", identifier);
        setStatus(snapshot, 1, 1);
        assertEquals(added + 1, receivedWith("/ai/serve/enterprise/add", identifier));
        // Setting 1 again sends no delete either; the delete count is still the one from the first
        // change.
        setStatus(snapshot, 1, 1);
        assertEquals(1, receivedWith("/ai/serve/enterprise/delete", identifier));
    }

    @Test
    void addReusesModelRowAndTakesOlderSnapshotRowsOffline() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1002));
        assertOk(post("/privilege/status", body("algoCode", snapshot.getAlgoCode(), "enterpriseId", 1002, "status", 0)));
        Long modelRowId = modelRow(snapshot.getAlgoCode(), 1002).getId();
        // Granting again after going offline keeps the same model row id and puts it back to 1.
        assertOk(grant(snapshot, 1002));
        assertEquals(modelRowId, modelRow(snapshot.getAlgoCode(), 1002).getId());
        assertEquals(1, modelRow(snapshot.getAlgoCode(), 1002).getStatus());
        // Snapshot rows read [0, 1]: the old row stays offline and a new online row is appended.
        assertEquals(List.of(0, 1), snapshotRows(snapshot.getAlgoCode(), 1002).stream().map(OpenAiSnapshootEnterprise::getStatus).toList());

        // snapshootId -1 matches no snapshot, so add fails with SNAP_SHOOT_NULL and must not leave
        // a model row for 1003.
        assertError(ExceptionEnum.SNAP_SHOOT_NULL, post("/privilege/add", body("algoCode", snapshot.getAlgoCode(), "snapshootId", -1L, "enterpriseId", 1003)));
        assertNull(modelRow(snapshot.getAlgoCode(), 1003));
    }

    @Test
    void missingEnterpriseIdOrAlgoCodeIsParamError() throws Exception {
        // The enterprise page without enterpriseId, and the model page with an empty algoCode,
        // both give PRAM_ERROR.
        assertError(ExceptionEnum.PRAM_ERROR, post("/privilege/enterprise/page", body("pageNo", 1)));
        assertError(ExceptionEnum.PRAM_ERROR, post("/privilege/model/page", body("algoCode", "")));
    }

    @Test
    void foreignSnapshotListWithoutPrivilegeIsRefused() throws Exception {
        OpenAiSnapshootModel snapshot = addSnapshot(1);
        assertOk(grant(snapshot, 1001));
        // 不带企业 id 时，其他企业的授权不算数
        assertError(ExceptionEnum.MODEL_NOT_PRIVILEGE, post("/foreign/snapshot/list", null, body("algoCode", snapshot.getAlgoCode())));
        // A grant to 1001 gives enterprise 1002 no access to the list.
        assertError(ExceptionEnum.MODEL_NOT_PRIVILEGE, post("/foreign/snapshot/list", null, body("algoCode", snapshot.getAlgoCode(), "enterpriseId", 1002)));
    }
}
