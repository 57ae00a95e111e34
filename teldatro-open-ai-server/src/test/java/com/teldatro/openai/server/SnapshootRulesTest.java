/*
 * Integration tests that drive the running server through the JobFixtures request helpers (post,
 * get, assertOk, assertError) and then check the stored rows through the mappers and the outbound
 * requests through receivedWith. Covered are the Redis-backed version counter, the label tree
 * built from relations, the completeness check behind notification, partial updates, how training
 * callbacks map to status, deploy and undeploy, delete refusal, when training may start, rounding
 * of GMS metrics, and the once-only sync flags. Each test builds its own basic model under a code
 * from unique("m"), so tests share the database and Redis but not their rows, except for the
 * training version key, which one test overwrites and then restores.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelSnapshotStatusEnum;
import com.teldatro.openai.server.common.utils.DateUtils;
import com.teldatro.openai.server.common.utils.ModelVersionGenerator;
import com.teldatro.openai.server.mapper.OpenAiSnapshootGmsLogMapper;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootGmsLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootReportLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootTestItem;
import com.teldatro.openai.server.model.vo.request.SnapshootUpdateRequest;
import com.teldatro.openai.server.model.vo.response.SnapshootUpdateReportLabelResponse;
import com.teldatro.openai.server.model.vo.response.SnapshootUpdateTestItemResponse;
import com.teldatro.openai.server.service.OpenAiSnapshootModelServiceImpl;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootEnterpriseService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 模型、快照、训练与部署作业所依赖的规则
 */
class SnapshootRulesTest extends JobFixtures {

    /**
     * Lets a test preset the shared training version counter and put it back afterwards.
     */
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private ModelVersionGenerator versionGenerator;
    @Autowired
    private OpenAiSnapshootModelServiceImpl snapshootService;
    @Autowired
    private IOpenAiSnapshootEnterpriseService enterpriseService;
    @Autowired
    private OpenAiSnapshootGmsLogMapper gmsLogMapper;

    @Test
    void versionIsDatePlusThreeDigitCounterAndOverflowAsksForReset() throws Exception {
        String code = unique("m");
        addBasic(code, 1);
        String today = DateUtils.getNow(DateUtils.FORMAT_SHORT_SIMPLE);
        // The current counter is kept so the finally block can restore it, or remove the key if
        // there was none, leaving later version generation unaffected.
        String saved = redis.opsForValue().get(ModelVersionGenerator.TRAINING_VERSION);
        try {
            for (String[] c : new String[][]{{"0", "001"}, {"41", "042"}, {"998", "999"}}) {
                redis.opsForValue().set(ModelVersionGenerator.TRAINING_VERSION, c[0]);
                assertEquals(today + c[1], versionGenerator.nextVersion());
            }
            redis.opsForValue().set(ModelVersionGenerator.TRAINING_VERSION, "999");
            assertError(ExceptionEnum.REMOTE_REDIS_RESET, post("/snapshoot/train/version", Map.of("algoCode", code)));
        } finally {
            if (saved == null) {
                redis.delete(ModelVersionGenerator.TRAINING_VERSION);
            } else {
                redis.opsForValue().set(ModelVersionGenerator.TRAINING_VERSION, saved);
            }
        }
        // Only the snapshot from addBasic exists, so the refused version request stored no
        // snapshot.
        assertEquals(1, snapshots(code).size());
    }

    @Test
    void labelTreeFollowsRelations() {
        Map<Long, OpenAiSnapshootTestItem> items = Map.of(
                1L, OpenAiSnapshootTestItem.builder().id(1L).name("离岗").nameEn("ligang").build(),
                2L, OpenAiSnapshootTestItem.builder().id(2L).name("抽烟").build(),
                3L, OpenAiSnapshootTestItem.builder().id(3L).name("无关系").build());
        List<OpenAiSnapshootReportLabel> reports = List.of(OpenAiSnapshootReportLabel.builder().id(10L).name("r10").remark("说明").status(1).build(),
                OpenAiSnapshootReportLabel.builder().id(30L).name("r30").build());
        Map<Long, OpenAiSnapshootMarkLabel> marks = Map.of(100L, OpenAiSnapshootMarkLabel.builder().id(100L).name("cat").build(),
                200L, OpenAiSnapshootMarkLabel.builder().id(200L).name("dog").build());
        List<OpenAiReportMarkRelation> relations = List.of(relation(1, 10, 100), relation(1, 10, 200), relation(1, 20, 900), relation(2, 30, 100));

        List<SnapshootUpdateTestItemResponse> tree = snapshootService.assemblyLabelInfo(reports, relations, marks, items);
        assertEquals(List.of("离岗", "抽烟"), tree.stream().map(SnapshootUpdateTestItemResponse::getName).toList());
        SnapshootUpdateReportLabelResponse r10 = report(tree.get(0), "r10");
        assertEquals("说明", r10.getRemark());
        // 按测试项、再按报告标签两次分组（各自倒序），同一报告标签下的标记标签仍按关系顺序
        assertEquals(List.of("cat", "dog"), r10.getMarkLabelList().stream().map(m -> m.getName()).toList());
        // 报告标签、标记标签缺失时仍列出，名称为空
        SnapshootUpdateReportLabelResponse missing = report(tree.get(0), "");
        // The report 20 has no row, so its entry carries an empty name and a null status. The
        // unknown mark 900 keeps its id but gets an empty name.
        assertEquals(null, missing.getStatus());
        assertEquals(900L, missing.getMarkLabelList().get(0).getId());
        assertEquals("", missing.getMarkLabelList().get(0).getName());
        // Without relations the tree is empty even though items, reports and marks are given, so
        // the tree is driven by the relations alone.
        assertTrue(snapshootService.assemblyLabelInfo(reports, List.of(), marks, items).isEmpty());
    }

    @Test
    void snapshotIsNotifiableOnlyWhenEveryFieldAndLabelIsFilled() {
        // The backslash at the end of the first text-block line joins both lines, and the closing
        // quotes sit on the same line, so the JSON is one line with no trailing newline. The
        // replaceAll below needs that, because ".*" does not cross a newline and "}$" must hit the
        // final brace.
        String full = """
                {"confidence":0.5,"configTypes":"1","uploadDataTypes":"1","modelProperty":1,"channel":5,"modelCategory":1,\
                "testItemList":[{"name":"a","reportLabels":[{"name":"r","markLabelList":[{"id":1,"isLatest":false}]}]}]}""";
        assertTrue(valid(full));
        assertFalse(valid(full.replace("\"channel\":5,", "")));
        assertFalse(valid(full.replace("\"configTypes\":\"1\"", "\"configTypes\":\"\"")));
        assertFalse(valid(full.replace("[{\"id\":1,\"isLatest\":false}]", "[]")));
        assertFalse(valid(full.replace(",\"reportLabels\":[{\"name\":\"r\",\"markLabelList\":[{\"id\":1,\"isLatest\":false}]}]", "")));
        assertFalse(valid(full.replaceAll("\"testItemList\":.*}$", "\"testItemList\":[]}")));
    }

    @Test
    void updateNeedsKnownSnapshotAndTakesPartialTreesUnderItsAlgoCode() throws Exception {
        // An id with no snapshot is refused with SNAP_SHOOT_NULL before the empty tree is looked
        // at.
        assertError(ExceptionEnum.SNAP_SHOOT_NULL, post("/snapshoot/update", body("id", -1L, "testItemList", List.of())));
        OpenAiSnapshootModel snap = addBasic(unique("m"), 1);
        // Gives the snapshot a mark label whose id is read back below.
        packageCallback(snap.getId(), "cat");
        assertOk(post("/snapshoot/update", body("id", snap.getId(), "channel", 5)));
        // A partial update that sets only the channel succeeds, but the snapshot is still
        // incomplete, so isNotice stays 0.
        assertEquals(0, snapshotMapper.selectById(snap.getId()).getIsNotice());
        // 不带 algoCode，一个报告标签没有标记标签
        Map<String, Object> marked = Map.of("name", "r2", "markLabelList", List.of(Map.of("id", markLabels(snap.getId()).get(0).getId(), "isLatest", false)));
        assertOk(post("/snapshoot/update", body("id", snap.getId(), "testItemList", List.of(Map.of("name", "t", "reportLabels", List.of(Map.of("name", "r1"), marked))))));
        JSONObject item = assertOk(post("/snapshoot/detail", Map.of("id", snap.getId()))).getJSONObject("data").getJSONArray("testItemList").getJSONObject(0);
        // Of the two report labels sent, the detail shows r2, the one with a mark label, in first
        // place.
        assertEquals("r2", item.getJSONArray("reportLabels").getJSONObject(0).getString("name"));
    }

    @Test
    void callbackStateMapsToStatus() throws Exception {
        String code = unique("m");
        addBasic(code, 2);
        for (String[] c : new String[][]{{"fail", "3"}, {"Success", "0"}, {"", "0"}, {"success", "2"}}) {
            // Each case gets a fresh snapshot version, so earlier callbacks cannot affect the
            // status checked in the next one.
            Long snapId = assertOk(post("/snapshoot/train/version", Map.of("algoCode", code))).getLong("data");
            assertOk(post("/snapshoot/train", SnapshootJobsTest.trainBody(snapId, List.of(dataSet(1001, "cat")))));
            assertOk(post("/snapshoot/train/callback", null, SnapshootJobsTest.callbackBody(snapId, c[0])));
            OpenAiSnapshootModel stored = snapshotMapper.selectById(snapId);
            assertEquals(Integer.valueOf(c[1]), stored.getStatus(), c[0]);
            // The data set relation written by the training call takes the same status as the
            // snapshot.
            assertEquals(Integer.valueOf(c[1]), dataRelations(snapId).get(0).getStatus(), c[0]);
            assertEquals("success".equals(c[0]), stored.getUrl() != null, c[0]);
        }
        // Unknown text falls back to TRAIN through mappingStatusEnumWithOther, and the plain
        // lookup maps both the text "creating" and the number 5.
        assertEquals(OpenAiModelSnapshotStatusEnum.TRAIN, OpenAiModelSnapshotStatusEnum.mappingStatusEnumWithOther("other"));
        assertEquals(OpenAiModelSnapshotStatusEnum.CREATE, OpenAiModelSnapshotStatusEnum.mappingStatusEnum("creating"));
        assertEquals(OpenAiModelSnapshotStatusEnum.WAIT, OpenAiModelSnapshotStatusEnum.mappingStatusEnum(5));
    }

    @Test
    void unDeployOfOneOfTwoKeepsModelDeployed() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel first = addBasic(code, 1);
        OpenAiSnapshootModel second = local(code);
        assertOk(post("/snapshoot/deploy", Map.of("id", first.getId())));
        assertOk(post("/snapshoot/deploy", Map.of("id", second.getId())));
        assertOk(post("/snapshoot/unDeploy", Map.of("algoCode", code, "id", first.getId())));
        assertEquals(List.of(1, 3), snapshots(code).stream().map(OpenAiSnapshootModel::getDeployStatus).toList());
        assertEquals(3, basic(code).getDeployStatus());
        assertEquals(List.of(0, 1), deployLogs(code).stream().map(l -> l.getIsCurrent()).toList());
        assertOk(post("/snapshoot/unDeploy", Map.of("algoCode", code, "id", second.getId())));
        assertEquals(1, basic(code).getDeployStatus());
    }

    @Test
    void deployedSnapshotRefusesDeletes() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel deployed = addBasic(code, 1);
        packageCallback(deployed.getId(), "cat");
        OpenAiSnapshootModel other = local(code);
        assertOk(post("/snapshoot/deploy", Map.of("id", deployed.getId())));
        assertError(ExceptionEnum.SNAP_SHOOT_DEPLOY_NOT_EMPTY, post("/basic/delete", Map.of("algoCode", code)));
        assertError(ExceptionEnum.SNAP_SHOOT_DEPLOY_NOT_EMPTY, post("/snapshoot/delete", Map.of("id", deployed.getId())));
        assertNotNull(basic(code));
        assertEquals(List.of(deployed.getId(), other.getId()), snapshots(code).stream().map(OpenAiSnapshootModel::getId).toList());
        assertEquals(1, markLabels(deployed.getId()).size());
    }

    @Test
    void trainRunsOnlyFromWaitAndSendsNothingWithoutDataSets() throws Exception {
        String code = unique("m");
        OpenAiSnapshootModel created = addBasic(code, 1);
        // Importing a package adds a second snapshot under the code. Train is then refused for it
        // with SNAP_SHOOT_NOT_WAIT.
        assertOk(post("/basic/import/package", Map.of("algoCode", code, "url", "http://x/p.zip")));
        assertError(ExceptionEnum.SNAP_SHOOT_NOT_WAIT, post("/snapshoot/train", SnapshootJobsTest.trainBody(snapshots(code).get(1).getId(), List.of())));
        // 无数据集：只保存训练参数，不发起训练
        assertOk(post("/snapshoot/train", SnapshootJobsTest.trainBody(created.getId(), List.of())));
        OpenAiSnapshootModel stored = snapshotMapper.selectById(created.getId());
        assertEquals(0, stored.getStatus());
        // The training parameters from trainBody are stored even though no training was sent.
        assertEquals(640, stored.getImgsz());
        // Zero counts the train requests carrying this version, so an empty data set list sends
        // nothing.
        assertEquals(0, receivedWith("/arithmetic/train", "\"modelVersion\":\"" + created.getVersion() + "\""));
        // 训练中取消后回到待训练，可再次训练
        assertOk(post("/snapshoot/train", SnapshootJobsTest.trainBody(created.getId(), List.of(dataSet(1001, "cat")))));
        assertOk(post("/snapshoot/cancel", Map.of("snapshotId", created.getId())));
        assertOk(post("/snapshoot/train", SnapshootJobsTest.trainBody(created.getId(), List.of(dataSet(1002, "dog")))));
        assertEquals(1, snapshotMapper.selectById(created.getId()).getStatus());
        // Two train requests in all, the first run and the run after cancelling, and status 1
        // after the second.
        assertEquals(2, receivedWith("/arithmetic/train", "\"modelVersion\":\"" + created.getVersion() + "\""));
    }

    @Test
    void gmsCallbackRoundsMetricsHalfUpToFourPlaces() throws Exception {
        OpenAiSnapshootModel snap = addBasic(unique("m"), 1);
        assertOk(get("/snapshoot/train/gms/callBack?uuid=" + snap.getVersion()
                + "&trainProgress=0.4567&taskStatus=3&precision=0.03125&recall=0.00006103515625&mAP=1&epoch=7", null));
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snap.getId());
        assertEquals(new BigDecimal("0.4567"), stored.getTrainProgress());
        assertEquals(3, stored.getStatus());
        OpenAiSnapshootGmsLog log = gmsLogMapper.selectOne(new QueryWrapper<OpenAiSnapshootGmsLog>().eq("snapshoot_id", snap.getId()));
        assertEquals(new BigDecimal("0.0313"), log.getPrecisions());
        assertEquals(new BigDecimal("0.0001"), log.getRecall());
        assertEquals(new BigDecimal("1.0000"), log.getMAp());
        assertEquals(new BigDecimal("7.0000"), log.getEpoch());
        // A uuid matching no snapshot version is refused with SNAP_SHOOT_NULL.
        assertError(ExceptionEnum.SNAP_SHOOT_NULL, get("/snapshoot/train/gms/callBack?uuid=none" + unique("m")
                + "&trainProgress=1&taskStatus=2&precision=1&recall=1&mAP=1&epoch=1", null));
    }

    @Test
    void syncFlagsAreSetOnceWhetherOrNotPushed() throws Exception {
        // 边缘部署：不推 GMS，打包回调也不推 PaaS，两个标记仍置为已同步
        OpenAiSnapshootModel edge = addBasic(unique("m"), 2);
        packageCallback(edge.getId());
        assertFlags(edge.getId(), 1, 1);
        assertEquals(0, receivedWith("/gms/model/sync", edge.getVersion()));
        assertEquals(0, receivedWith("/paas/model/sync", edge.getVersion()));
        // 云端部署：GMS 只推一次
        String code = unique("m");
        OpenAiSnapshootModel cloud = addBasic(code, 1);
        packageCallback(cloud.getId());
        // The second package callback sends no second GMS request, because the flag is already
        // set.
        packageCallback(cloud.getId());
        assertEquals(1, receivedWith("/gms/model/sync", cloud.getVersion()));
        // 通知标记：不通知 GMS 时也置为已同步，通知 PaaS 时推送
        OpenAiSnapshootModel other = local(code);
        enterpriseService.syncExternal(false, true, snapshotMapper.selectById(other.getId()), basic(code));
        assertFlags(other.getId(), 1, 1);
        assertEquals(0, receivedWith("/gms/model/sync", other.getVersion()));
        assertEquals(1, receivedWith("/paas/model/sync", other.getVersion()));
        // The snapshot's flags are already set, so asking again to notify both sends nothing more:
        // GMS stays at 0 requests and PaaS at 1.
        enterpriseService.syncExternal(true, true, snapshotMapper.selectById(other.getId()), basic(code));
        assertEquals(0, receivedWith("/gms/model/sync", other.getVersion()));
        assertEquals(1, receivedWith("/paas/model/sync", other.getVersion()));
    }

    /**
     * Parses the JSON text with fastjson into an update request and returns the service's
     * completeness check on it.
     */
    private boolean valid(String request) {
        return snapshootService.validSnapshotModel(JSON.parseObject(request, SnapshootUpdateRequest.class));
    }

    private void assertFlags(Long snapId, int gms, int paas) {
        OpenAiSnapshootModel stored = snapshotMapper.selectById(snapId);
        assertEquals(gms, stored.getSyncGms());
        assertEquals(paas, stored.getSyncPaas());
    }

    private static OpenAiReportMarkRelation relation(long item, long report, long mark) {
        return OpenAiReportMarkRelation.builder().testItemId(item).reportLabelId(report).markLabelId(mark).build();
    }

    /**
     * Finds a report label by its exact name. orElseThrow makes a missing label fail the test
     * instead of returning null.
     */
    private static SnapshootUpdateReportLabelResponse report(SnapshootUpdateTestItemResponse item, String name) {
        return item.getReportLabels().stream().filter(r -> name.equals(r.getName())).findFirst().orElseThrow();
    }
}
