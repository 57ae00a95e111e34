/*
 * Drives the snapshot lifecycle through HTTP and checks its effects in the database through the
 * mappers and in the stub's recorded requests. Each test builds its own model under a code from
 * unique("m") and filters on that code. Setup uses fixtures such as addBasic, local,
 * packageCallback and update. Training runs train/version, then train, then a callback or cancel.
 * Deploy, unDeploy and the deploy log tie snapshots to their model. hold, channelList, trainBody
 * and callbackBody are local helpers that build rows and request bodies.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.mapper.OpenAiSnapshootGmsLogMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootTestItemMapper;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootGmsLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootTestItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 快照的作业：详情、删除、部署与下线、修改、同步、训练及其回调、最新标签与配置、版本列表、通知 PaaS、渠道快照与部署列表
 */
class SnapshootJobsTest extends JobFixtures {

    /**
     * Read directly to count test items and to fetch the GMS log row, which no endpoint here
     * returns.
     */
    @Autowired
    private OpenAiSnapshootTestItemMapper testItemMapper;
    @Autowired
    private OpenAiSnapshootGmsLogMapper gmsLogMapper;

    @Test
    void detailByIdOrByAlgoCodeAndVersion() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel snap = addBasic(code, 1);
        // Gives the snapshot the mark labels cat and dog, in that order, so index 1 is dog.
        packageCallback(snap.getId(), "cat", "dog");
        // Points the test item's report label at dog, which the detail must show under
        // reportLabels.
        assertOk(update(snap, false, markLabels(snap.getId()).get(1).getId()));
        assertOk(post("/snapshoot/train/update", Map.of("snapshotId", snap.getId(), "dataSetIdList", List.of(dataSet(1001, "cat", "pig")))));
        JSONObject byId = assertOk(post("/snapshoot/detail", Map.of("id", snap.getId()))).getJSONObject("data");
        // The data set's labels are cat and pig against the snapshot's cat and dog; markNum is
        // expected to be 1.
        assertEquals(1, byId.getJSONArray("dataSetList").getJSONObject(0).getIntValue("markNum"));
        assertEquals(2, byId.getIntValue("totalLabelsNum"));
        assertEquals("名" + code, byId.getString("name"));
        assertEquals("防损", byId.getString("modelCategoryName"));
        assertEquals(2, byId.getJSONArray("markLabels").size());
        JSONObject item = byId.getJSONArray("testItemList").getJSONObject(0);
        // The item name is expected to be "离岗" followed by the snapshot id.
        assertEquals("离岗" + snap.getId(), item.getString("name"));
        assertEquals("dog", item.getJSONArray("reportLabels").getJSONObject(0).getJSONArray("markLabelList").getJSONObject(0).getString("name"));
        // The second lookup form, algoCode plus version, must return the same snapshot; an id of
        // -1 gives SNAP_SHOOT_NULL.
        JSONObject byVersion = assertOk(post("/snapshoot/detail", Map.of("algoCode", code, "version", snap.getVersion()))).getJSONObject("data");
        assertEquals(snap.getId(), byVersion.getLong("id"));
        assertError(ExceptionEnum.SNAP_SHOOT_NULL, post("/snapshoot/detail", Map.of("id", -1L)));
    }

    @Test
    void deleteRemovesOneSnapshotAndItsRows() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel snap = addBasic(code, 1);
        // A second snapshot under the same code; the delete must leave it untouched.
        OpenAiSnapshootModel other = local(code);
        packageCallback(snap.getId(), "cat");
        assertOk(update(snap, false, markLabels(snap.getId()).get(0).getId()));
        assertOk(post("/snapshoot/delete", Map.of("id", snap.getId())));
        // Only the other snapshot remains, and the deleted id's mark labels, test items and
        // report-mark relations are all gone.
        assertEquals(List.of(other.getId()), snapshots(code).stream().map(OpenAiSnapshootModel::getId).toList());
        assertTrue(markLabels(snap.getId()).isEmpty());
        assertEquals(0, testItemMapper.selectCount(new QueryWrapper<OpenAiSnapshootTestItem>().eq("snapshoot_id", snap.getId())));
        assertEquals(0, relationMapper.selectCount(new QueryWrapper<OpenAiReportMarkRelation>().eq("snapshoot_id", snap.getId())));
    }

    @Test
    void deployMarksSnapshotAndModelAndMovesCurrentLog() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel first = addBasic(code, 1);
        OpenAiSnapshootModel second = local(code);
        assertOk(post("/snapshoot/deploy", Map.of("id", first.getId())));
        // Deploying a second snapshot leaves both at deployStatus 3 with a deploy time, and the
        // model at 3 as well.
        assertOk(post("/snapshoot/deploy", Map.of("id", second.getId())));
        assertTrue(snapshots(code).stream().allMatch(s -> s.getDeployStatus() == 3 && s.getDeployTime() != null));
        assertEquals(3, basic(code).getDeployStatus());
        assertEquals(List.of(first.getId(), second.getId()), deployLogs(code).stream().map(l -> l.getSnapshootId()).toList());
        // The log has one row per deploy in call order; only the newest is current, and it is
        // created by user 1, the TOKEN user.
        assertEquals(List.of(0, 1), deployLogs(code).stream().map(l -> l.getIsCurrent()).toList());
        assertEquals(1, deployLogs(code).get(1).getCreateUser());
    }

    @Test
    void unDeployWithoutIdUndeploysTheDeployedSnapshotAndModel() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel snap = addBasic(code, 1);
        assertOk(post("/snapshoot/deploy", Map.of("id", snap.getId())));
        // With only algoCode given, the deployed snapshot is found; it and the model fall back to
        // deployStatus 1 and the log row loses its current flag.
        assertOk(post("/snapshoot/unDeploy", Map.of("algoCode", code)));
        assertEquals(1, snapshotMapper.selectById(snap.getId()).getDeployStatus());
        assertEquals(1, basic(code).getDeployStatus());
        assertEquals(0, deployLogs(code).get(0).getIsCurrent());
    }

    @Test
    void updateStoresSettingsAndTestItemTree() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel snap = addBasic(code, 1);
        packageCallback(snap.getId(), "cat", "dog");
        List<Long> markLabelIds = markLabels(snap.getId()).stream().map(l -> l.getId()).toList();
        // Two mark label ids must give two report-mark relations in the same order; the settings
        // checked below are those the update fixture sends.
        assertOk(update(snap, false, markLabelIds.get(0), markLabelIds.get(1)));
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snap.getId());
        // compareTo is used instead of equals so that a scale difference, such as 0.6 against
        // 0.60, does not fail the check.
        assertEquals(0, new BigDecimal("0.6").compareTo(stored.getConfidence()));
        assertEquals("1,2", stored.getConfigTypes());
        assertEquals(5, stored.getChannel());
        assertEquals(1L, stored.getModelCategory());
        assertEquals(1, stored.getIsNotice());
        List<OpenAiReportMarkRelation> relations = relationMapper.selectList(new QueryWrapper<OpenAiReportMarkRelation>().eq("snapshoot_id", snap.getId()));
        assertEquals(markLabelIds, relations.stream().map(OpenAiReportMarkRelation::getMarkLabelId).toList());
        // 再次修改替换原有测试项
        assertOk(update(snap, false, markLabelIds.get(1)));
        // One test item and one relation remain, so the earlier two were removed rather than kept
        // alongside the new ones.
        assertEquals(1, testItemMapper.selectCount(new QueryWrapper<OpenAiSnapshootTestItem>().eq("snapshoot_id", snap.getId())));
        assertEquals(1, relationMapper.selectCount(new QueryWrapper<OpenAiReportMarkRelation>().eq("snapshoot_id", snap.getId())));
    }

    @Test
    void syncFromAiCreatesTrainedSnapshotOnceWithoutToken() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        Map<String, Object> body = Map.of("algoCode", code, "version", "ai-" + code, "url", "http://x/ai.pt", "markLabelInfo", List.of("a", "b"));
        // Sent without a token, and it still succeeds.
        assertOk(post("/snapshoot/sync/ai", null, body));
        // snapshots(code) is expected to list the addBasic snapshot first, so the synced one is at
        // index 1.
        OpenAiSnapshootModel synced = snapshots(code).get(1);
        assertEquals("ai-" + code, synced.getVersion());
        // Status 2 is the same value a successful train callback sets.
        assertEquals(2, synced.getStatus());
        assertEquals("http://x/ai.pt", synced.getUrl());
        assertEquals(List.of("a", "b"), markLabels(synced.getId()).stream().map(l -> l.getName()).toList());
        // An identical second sync is refused with SNAP_SHOOT_EXIST and adds no row, so two
        // snapshots remain.
        assertError(ExceptionEnum.SNAP_SHOOT_EXIST, post("/snapshoot/sync/ai", null, body));
        assertEquals(2, snapshots(code).size());
    }

    @Test
    void trainSendsDataSetsAndMarksTraining() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        // train/version answers the new snapshot's id in data.
        Long snapId = assertOk(post("/snapshoot/train/version", Map.of("algoCode", code))).getLong("data");
        Long set1 = dataSet(1001, "cat", "dog");
        Long set2 = dataSet(1002, "dog", "pig");
        assertOk(post("/snapshoot/train", trainBody(snapId, List.of(set1, set2))));
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snapId);
        // After train the status is 1, while a fresh version starts at 0; epoch 10 and SGD come
        // from trainBody.
        assertEquals(1, stored.getStatus());
        assertEquals(10, stored.getEpoch());
        assertEquals("SGD", stored.getOptimizer());
        assertEquals(List.of(set1, set2), dataRelations(snapId).stream().map(OpenAiModelDataRelation::getDataSetId).toList());
        assertTrue(dataRelations(snapId).stream().allMatch(r -> r.getStatus() == 1));
        // The comma after the id keeps id 12 from matching a body for 123.
        assertEquals(1, receivedWith("/arithmetic/train", "\"snapshotId\":" + snapId + ","));
        // A second train on a snapshot no longer at status 0 fails with SNAP_SHOOT_NOT_WAIT and
        // adds no data relation.
        assertError(ExceptionEnum.SNAP_SHOOT_NOT_WAIT, post("/snapshoot/train", trainBody(snapId, List.of(set1))));
        assertEquals(2, dataRelations(snapId).size());
    }

    @Test
    void cancelReturnsSnapshotToWait() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        Long snapId = assertOk(post("/snapshoot/train/version", Map.of("algoCode", code))).getLong("data");
        assertOk(post("/snapshoot/train", trainBody(snapId, List.of(dataSet(1001, "cat")))));
        assertOk(post("/snapshoot/cancel", Map.of("snapshotId", snapId)));
        assertEquals(0, snapshotMapper.selectById(snapId).getStatus());
        // The cancel request is found by the snapshot's version string, and the status returns to
        // 0.
        assertEquals(1, receivedWith("/arithmetic/cancel", snapshotMapper.selectById(snapId).getVersion()));
    }

    @Test
    void gmsCallbackStoresProgressAndLog() throws Exception {
        OpenAiSnapshootModel snap = addBasic(unique("m"), 1);
        // The GMS callback is a GET without a token, keyed by uuid equal to the snapshot version.
        assertOk(get("/snapshoot/train/gms/callBack?uuid=" + snap.getVersion() + "&trainProgress=0.25&taskStatus=1&precision=0.5&recall=0.75&mAP=0.125&epoch=2", null));
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snap.getId());
        assertEquals(0, new BigDecimal("0.25").compareTo(stored.getTrainProgress()));
        assertEquals(1, stored.getStatus());
        OpenAiSnapshootGmsLog log = gmsLogMapper.selectOne(new QueryWrapper<OpenAiSnapshootGmsLog>().eq("snapshoot_id", snap.getId()));
        // These use BigDecimal equals, so the scale matters: 0.75 must be stored as 0.7500 and
        // epoch 2 as 2.0000.
        assertEquals(new BigDecimal("0.7500"), log.getRecall());
        assertEquals(new BigDecimal("2.0000"), log.getEpoch());
    }

    @Test
    void trainCallbackStoresResultAndSyncsToGms() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        Long snapId = assertOk(post("/snapshoot/train/version", Map.of("algoCode", code))).getLong("data");
        assertOk(post("/snapshoot/train", trainBody(snapId, List.of(dataSet(1001, "cat")))));
        assertOk(post("/snapshoot/train/callback", null, callbackBody(snapId, "success")));
        // The same success callback is sent twice; the result must look like one call, with one
        // GMS sync for this version and the single label cat.
        assertOk(post("/snapshoot/train/callback", null, callbackBody(snapId, "success")));
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snapId);
        assertEquals(2, stored.getStatus());
        // The url comes from data[0].train.url and the size 3.5 from callbackBody.
        assertEquals("http://x/trained.pt", stored.getUrl());
        assertEquals(3.5, stored.getSize());
        assertEquals(2, dataRelations(snapId).get(0).getStatus());
        assertEquals(List.of("cat"), markLabels(snapId).stream().map(l -> l.getName()).toList());
        assertEquals(1, stored.getSyncGms());
        assertEquals(1, receivedWith("/gms/model/sync", "\"version\":\"" + stored.getVersion() + "\""));
    }

    @Test
    void trainUpdateStoresSettingsAndReplacesDataSets() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        Long snapId = assertOk(post("/snapshoot/train/version", Map.of("algoCode", code))).getLong("data");
        assertOk(post("/snapshoot/train", trainBody(snapId, List.of(dataSet(1001, "cat")))));
        Long newSet = dataSet(1002, "pig");
        // learnRate is sent but not checked; the old data set must be gone, leaving only newSet.
        assertOk(post("/snapshoot/train/update", Map.of("snapshotId", snapId, "epoch", 30, "learnRate", 0.5, "optimizer", "Adam", "dataSetIdList", List.of(newSet))));
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snapId);
        assertEquals(30, stored.getEpoch());
        assertEquals("Adam", stored.getOptimizer());
        assertEquals(List.of(newSet), dataRelations(snapId).stream().map(OpenAiModelDataRelation::getDataSetId).toList());
    }

    @Test
    void trainVersionCreatesWaitingSnapshot() throws Exception {
        String code = unique("m");
        addBasic(code, 2);
        // trainWay 2 is expected back as trainType 2, and deployType is also expected to be 2; the
        // creator is user 1.
        Long snapId = assertOk(post("/snapshoot/train/version", Map.of("algoCode", code, "trainWay", 2, "basicVersion", "b1"))).getLong("data");
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snapId);
        assertEquals(code, stored.getAlgoCode());
        assertEquals(0, stored.getStatus());
        assertEquals(2, stored.getTrainType());
        assertEquals(2, stored.getDeployType());
        assertEquals("b1", stored.getBasicVersion());
        assertEquals(1, stored.getCreateUser());
    }

    @Test
    void latestLabelComesFromNewestSnapshotWithRelations() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel first = addBasic(code, 1);
        packageCallback(first.getId(), "cat", "dog");
        assertOk(update(first, false, markLabels(first.getId()).get(0).getId()));
        OpenAiSnapshootModel second = local(code);
        // The second snapshot gets a test item pointing at the first snapshot's dog label; the
        // third local snapshot gets none.
        assertOk(update(second, true, markLabels(first.getId()).get(1).getId()));
        local(code);
        JSONArray items = assertOk(post("/snapshoot/latest/label", Map.of("algoCode", code))).getJSONArray("data");
        assertEquals(1, items.size());
        assertEquals("离岗" + second.getId(), items.getJSONObject(0).getString("name"));
        JSONObject mark = items.getJSONObject(0).getJSONArray("reportLabels").getJSONObject(0).getJSONArray("markLabelList").getJSONObject(0);
        assertEquals("dog", mark.getString("name"));
        // The answered mark id is the second snapshot's own first label, not the first snapshot's
        // dog id.
        assertEquals(markLabels(second.getId()).get(0).getId(), mark.getLong("id"));
    }

    @Test
    void latestConfigGivesCurrentDeployedSnapshot() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel snap = addBasic(code, 1);
        // Before any deploy the config lookup fails with SNAP_SHOOT_DEPLOY_EMPTY.
        assertError(ExceptionEnum.SNAP_SHOOT_DEPLOY_EMPTY, post("/snapshoot/latest/config", Map.of("algoCode", code)));
        assertOk(post("/snapshoot/train/update", Map.of("snapshotId", snap.getId(), "epoch", 12, "optimizer", "SGD")));
        assertOk(post("/snapshoot/deploy", Map.of("id", snap.getId())));
        // A newer undeployed snapshot must not change the answer: the config still names the
        // deployed version, epoch 12 and SGD, with no test items.
        local(code);
        JSONObject config = assertOk(post("/snapshoot/latest/config", Map.of("algoCode", code))).getJSONObject("data");
        assertEquals(snap.getVersion(), config.getString("version"));
        assertEquals(12, config.getIntValue("epoch"));
        assertEquals("SGD", config.getString("optimizer"));
        assertTrue(config.getJSONArray("itemResponseList").isEmpty());
    }

    @Test
    void versionListHasOnlyTrainedSnapshots() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        OpenAiSnapshootModel trained = local(code);
        // Only the snapshot passed through packageCallback may appear in the version list.
        packageCallback(trained.getId());
        JSONArray versions = assertOk(post("/snapshoot/version/list", Map.of("algoCode", code))).getJSONArray("data");
        assertEquals(List.of(trained.getId()), versions.stream().map(v -> ((JSONObject) v).getLong("id")).toList());
    }

    @Test
    void noticeTellsPaas() throws Exception {
        OpenAiSnapshootModel snap = addBasic(unique("m"), 1);
        assertOk(post("/snapshoot/notice", Map.of("id", snap.getId())));
        // The PaaS stub must get one notice carrying this snapshot's version.
        assertEquals(1, receivedWith("/paas/model/notice", "\"version\":\"" + snap.getVersion() + "\""));
    }

    @Test
    void channelListGivesSnapshotsHeldOnLineWithoutToken() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel heldBy1001 = addBasic(code, 1);
        OpenAiSnapshootModel heldBy1002 = local(code);
        OpenAiSnapshootModel offLine = local(code);
        // All three snapshots get channel 9 directly in the database, so the channel filter
        // selects them and channel 8 selects none.
        for (OpenAiSnapshootModel snap : List.of(heldBy1001, heldBy1002, offLine)) {
            snap.setChannel(9);
            snapshotMapper.updateById(snap);
        }
        // Two online holds, for 1001 and 1002, and one offline hold for 1001; the offline one must
        // never be listed.
        hold(heldBy1001, 1001, 1);
        hold(heldBy1002, 1002, 1);
        hold(offLine, 1001, 0);
        assertEquals(List.of(heldBy1001.getId()), channelList(Map.of("channel", 9, "enterpriseId", 1001), code));
        // Without enterpriseId both online snapshots are listed, in the order heldBy1002 then
        // heldBy1001.
        assertEquals(List.of(heldBy1002.getId(), heldBy1001.getId()), channelList(Map.of("channel", 9), code));
        assertTrue(channelList(Map.of("channel", 8, "enterpriseId", 1001), code).isEmpty());
        // findFirst().get() throws if no entry carries this code, which fails the test.
        JSONObject one = assertOk(post("/snapshoot/latest/channel/list", null, Map.of("channel", 9, "enterpriseId", 1001))).getJSONArray("data")
                .stream().map(JSONObject.class::cast).filter(s -> code.equals(s.getString("algoCode"))).findFirst().get();
        assertEquals("名" + code, one.getString("name"));
    }

    @Test
    void deployListGivesCurrentDeploysFilteredByRequest() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel first = addBasic(code, 1);
        // The update is sent without mark labels.
        assertOk(update(first, false));
        OpenAiSnapshootModel second = local(code);
        assertOk(post("/snapshoot/deploy", Map.of("id", first.getId())));
        assertOk(post("/snapshoot/deploy", Map.of("id", second.getId())));
        addBasic(unique("m"), 1);
        // The other model under a new code is excluded by the name filter; only the current
        // deploy, second, is listed.
        JSONArray list = assertOk(post("/deploy/list", Map.of("name", code))).getJSONArray("data");
        assertEquals(1, list.size());
        assertEquals(second.getId(), list.getJSONObject(0).getLong("snapshootId"));
        assertEquals("名" + code, list.getJSONObject(0).getString("name"));
        // Redeploying first makes it current again; the filters deployType 1, channel 5 and
        // modelCategory 1 must match it, deployType 2 none, and an empty body some.
        assertOk(post("/snapshoot/deploy", Map.of("id", first.getId())));
        JSONObject row = assertOk(post("/deploy/list", Map.of("name", code, "deployType", 1, "channel", 5, "modelCategory", 1))).getJSONArray("data").getJSONObject(0);
        assertEquals(first.getVersion(), row.getString("version"));
        assertEquals("防损", row.getString("modelCategoryName"));
        assertTrue(assertOk(post("/deploy/list", Map.of("name", code, "deployType", 2))).getJSONArray("data").isEmpty());
        assertFalse(assertOk(post("/deploy/list", Map.of())).getJSONArray("data").isEmpty());
    }

    /**
     * Inserts a snapshot-enterprise row directly, bypassing grant; status 1 means online and 0
     * offline.
     */
    private void hold(OpenAiSnapshootModel snap, int enterpriseId, int status) {
        snapshotEnterpriseMapper.insert(OpenAiSnapshootEnterprise.builder().algoCode(snap.getAlgoCode()).version(snap.getVersion())
                .snapshootId(snap.getId()).enterpriseId(enterpriseId).status(status).build());
    }

    /**
     * Called without a token; keeps only the ids under code, in server order, so other tests'
     * channel-9 rows are ignored.
     */
    private List<Long> channelList(Map<String, Object> body, String code) throws Exception {
        return assertOk(post("/snapshoot/latest/channel/list", null, body)).getJSONArray("data").stream().map(JSONObject.class::cast)
                .filter(s -> code.equals(s.getString("algoCode"))).map(s -> s.getLong("id")).collect(Collectors.toList());
    }

    /**
     * Fixed training settings; Map.of rejects null values and takes at most ten pairs, and this
     * map already has ten, so one more key needs Map.ofEntries.
     */
    static Map<String, Object> trainBody(Long snapId, List<Long> dataSetIds) {
        return Map.of("snapshotId", snapId, "dataSetIdList", dataSetIds, "epoch", 10, "batchSize", 8, "learnRate", 0.001,
                "trainWay", 1, "basicVersion", "b1", "resolution", 2, "imgsz", 640, "optimizer", "SGD");
    }

    /**
     * The url is nested as data[0].train.url; size 3.5 and the label cat are the values the
     * callback test checks.
     */
    static Map<String, Object> callbackBody(Long snapId, String state) {
        return Map.of("snapshotId", snapId, "state", state, "size", 3.5,
                "data", List.of(Map.of("train", Map.of("url", "http://x/trained.pt"))), "markLabelInfo", List.of("cat"));
    }
}
