/*
 * Shared base for the job tests. It creates models, snapshots, data sets and grants mostly through
 * the service's own endpoints with post and assertOk from ServerTestBase, then reads the resulting
 * rows back with MyBatis-Plus query wrappers on the autowired mappers. Names and algorithm codes
 * carry random suffixes from unique, so tests sharing one database do not see each other's rows.
 * Some helpers chain and depend on order: addSnapshot calls addBasic and then edits its first
 * snapshot, and addDataSet adds a set and then re-reads it by name. dataSet instead inserts rows
 * directly, so none of the endpoints' processing applies to it.
 */
package com.teldatro.openai.server;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.server.mapper.OpenAiBasicsModelMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiModelDataRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiModelEnterpriseMapper;
import com.teldatro.openai.server.mapper.OpenAiReportMarkRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootDeployLogMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootEnterpriseMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootMarkLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootDeployLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 模型、快照、数据集与授权的测试数据（算法编号、名称带随机后缀，互不干扰），除注明直接写库的以外均经服务自身的接口创建，以及读取库中行的查询
 */
abstract class JobFixtures extends ServerTestBase {

    @Autowired
    protected OpenAiBasicsModelMapper basicMapper;

    @Autowired
    protected OpenAiSnapshootModelMapper snapshotMapper;

    @Autowired
    protected OpenAiSnapshootDeployLogMapper deployLogMapper;

    @Autowired
    protected OpenAiSnapshootMarkLabelMapper snapshootMarkLabelMapper;

    @Autowired
    protected OpenAiReportMarkRelationMapper relationMapper;

    @Autowired
    protected OpenAiModelDataRelationMapper dataRelationMapper;

    @Autowired
    protected OpenAiDataSetMapper dataSetMapper;

    @Autowired
    protected OpenAiDataSetPictureMapper pictureMapper;

    @Autowired
    protected OpenAiModelEnterpriseMapper modelEnterpriseMapper;

    @Autowired
    protected OpenAiSnapshootEnterpriseMapper snapshotEnterpriseMapper;

    /**
     * Appends the first 8 characters of a random UUID, which are hex digits, to the prefix.
     */
    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Takes keys and values in alternating order. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
     * ClassCastException. It returns a mutable HashMap, so callers such as picture can add
     * entries, and unlike Map.of it accepts null values.
     */
    static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Matches with value.equals, so value must be non-null and of the same type fastjson decoded
     * for the field, for example Integer rather than Long for small numbers.
     */
    static Optional<JSONObject> find(JSONArray rows, String field, Object value) {
        return rows.stream().map(JSONObject.class::cast).filter(r -> value.equals(r.get(field))).findFirst();
    }

    /**
     * 新增基础模型（不带包），返回其首个快照
     */
    OpenAiSnapshootModel addBasic(String algoCode, int deployType) throws Exception {
        // Only name, algoCode and deployType vary, while arithmetic and trainType are fixed at 1.
        // The snapshot with the lowest id for the code is returned as the one the endpoint
        // created.
        assertOk(post("/basic/add", Map.of("name", "名" + algoCode, "algoCode", algoCode, "deployType", deployType,
                "arithmetic", 1, "trainType", 1)));
        return snapshots(algoCode).get(0);
    }

    /**
     * 新增基础模型及其快照（云端部署），再经 /snapshoot/update 设置分类 1 与渠道
     */
    OpenAiSnapshootModel addSnapshot(int channel) throws Exception {
        // Uses a fresh algorithm code and deploy type 1. The snapshot is then read back because
        // the update changes its stored columns.
        OpenAiSnapshootModel snapshot = addBasic(unique("m"), 1);
        assertOk(post("/snapshoot/update", body("id", snapshot.getId(), "algoCode", snapshot.getAlgoCode(), "modelCategory", 1,
                "channel", channel, "modelProperty", 0, "testItemList", List.of())));
        return snapshotMapper.selectById(snapshot.getId());
    }

    /**
     * 本地登记一个新快照（CREATE）
     */
    OpenAiSnapshootModel local(String algoCode) throws Exception {
        // The new snapshot's id is taken from data.id of the answer, and the row is then loaded
        // through the mapper.
        return snapshotMapper.selectById(assertOk(post("/basic/local", null, Map.of("algoCode", algoCode))).getJSONObject("data").getLong("id"));
    }

    /**
     * 打包回调：快照成功，记录标记标签
     */
    void packageCallback(Long snapshootId, String... labels) throws Exception {
        // The package url is built from the snapshot id, so each snapshot gets its own. The given
        // labels go in markLabelInfo as a list.
        assertOk(post("/basic/package/callback", null, Map.of("snapshootId", snapshootId, "url", "http://x/" + snapshootId + ".pt",
                "size", 1.5, "markLabelInfo", List.of(labels))));
    }

    /**
     * 快照修改：一个测试项、一个报告标签，挂上给定的标记标签（isLatest 表示取自其他快照）
     */
    JSONObject update(OpenAiSnapshootModel snap, boolean isLatest, Long... markLabelIds) throws Exception {
        JSONArray marks = new JSONArray();
        // Every mark-label reference carries the same isLatest flag.
        for (Long id : markLabelIds) {
            marks.add(Map.of("id", id, "isLatest", isLatest));
        }
        // A single report label, named after the snapshot id, holds all the given marks and sits
        // in the single test item built below.
        Map<String, Object> reportLabel = Map.of("name", "报告" + snap.getId(), "remark", "说明", "status", 1, "markLabelList", marks);
        JSONObject body = new JSONObject();
        body.put("id", snap.getId());
        body.put("algoCode", snap.getAlgoCode());
        body.put("confidence", 0.6);
        body.put("configTypes", "1,2");
        body.put("uploadDataTypes", "1");
        body.put("modelProperty", 1);
        body.put("channel", 5);
        body.put("modelCategory", 1);
        body.put("testItemList", List.of(Map.of("name", "离岗" + snap.getId(), "nameEn", "ligang", "reportLabels", List.of(reportLabel))));
        // Returns the raw answer rather than going through assertOk, so callers can assert error
        // answers too.
        return post("/snapshoot/update", body);
    }

    JSONObject grant(OpenAiSnapshootModel snapshot, int enterpriseId) throws Exception {
        // Also returns the raw answer, so a refused grant can be asserted.
        return post("/privilege/add", body("algoCode", snapshot.getAlgoCode(), "version", snapshot.getVersion(),
                "snapshootId", snapshot.getId(), "enterpriseId", enterpriseId));
    }

    /**
     * 图片：markLabel 为 null 时不带标注
     */
    static Map<String, Object> picture(String url, String markLabel) {
        Map<String, Object> picture = body("name", url.substring(url.lastIndexOf('/') + 1), "url", url, "format", "jpg", "size", 10L);
        if (markLabel != null) {
            picture.put("markInfo", marks(markLabel));
        }
        return picture;
    }

    static String marks(String... labels) {
        JSONArray marks = new JSONArray();
        for (String label : labels) {
            // Each label becomes an object with the fixed box 1, 2, 3, 4. The JSON string returned
            // has the same form stored in markInfo, so tests compare against it directly.
            marks.add(body("name", label, "box", body("xmin", 1, "ymin", 2, "xmax", 3, "ymax", 4)));
        }
        return marks.toJSONString();
    }

    /**
     * 经 /data/set/add 新增数据集，返回库中的行
     */
    OpenAiDataSet addDataSet(List<String> labels, Object... pictures) throws Exception {
        // The random name is the only key used to find the row again. selectOne throws if more
        // than one row matches.
        String name = unique("set-");
        assertOk(post("/data/set/add", body("name", name, "markType", 1, "dataType", 1,
                "dataLabel", JSON.toJSONString(labels), "pictures", Arrays.asList(pictures))));
        return dataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("name", name));
    }

    /**
     * 一个企业的数据集（给定标签、一张以首个标签标注完成的图片），直接写库，返回其 id
     */
    Long dataSet(int enterpriseId, String... labels) {
        // Written straight to the table: num 1 and importStatus 1 are set by hand to match the one
        // picture inserted next.
        OpenAiDataSet set = OpenAiDataSet.builder().name(unique("ds")).enterpriseId(enterpriseId).num(1).importStatus(1)
                .dataLabel(JSON.toJSONString(labels)).build();
        dataSetMapper.insert(set);
        // Uses labels[0], so an empty labels array throws ArrayIndexOutOfBoundsException. The
        // markInfo holds only a label name and no box, with status 1.
        pictureMapper.insert(OpenAiDataSetPicture.builder().dataSetId(set.getId()).enterpriseId(enterpriseId).name("p")
                .url("http://x/" + set.getId() + ".jpg").markInfo("[{\"name\":\"" + labels[0] + "\"}]").status(1).build());
        return set.getId();
    }

    List<OpenAiDataSetPicture> picturesOf(Long dataSetId) {
        // Ordering by ascending id lets tests index pictures in the order they were added.
        return pictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().eq("data_set_id", dataSetId).orderByAsc("id"));
    }

    List<OpenAiSnapshootModel> snapshots(String algoCode) {
        return snapshotMapper.selectList(new QueryWrapper<OpenAiSnapshootModel>().eq("algo_code", algoCode).orderByAsc("id"));
    }

    OpenAiBasicsModel basic(String algoCode) {
        return basicMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code", algoCode));
    }

    List<OpenAiSnapshootDeployLog> deployLogs(String algoCode) {
        return deployLogMapper.selectList(new QueryWrapper<OpenAiSnapshootDeployLog>().eq("algo_code", algoCode).orderByAsc("id"));
    }

    List<OpenAiSnapshootMarkLabel> markLabels(Long snapshootId) {
        return snapshootMarkLabelMapper.selectList(new QueryWrapper<OpenAiSnapshootMarkLabel>().eq("snapshoot_id", snapshootId).orderByAsc("id"));
    }

    List<OpenAiModelDataRelation> dataRelations(Long snapshootId) {
        return dataRelationMapper.selectList(new QueryWrapper<OpenAiModelDataRelation>().eq("snapshoot_id", snapshootId).orderByAsc("id"));
    }

    OpenAiModelEnterprise modelRow(String algoCode, int enterpriseId) {
        // Answers null when the enterprise has no row for the code.
        return modelEnterpriseMapper.selectOne(new QueryWrapper<OpenAiModelEnterprise>().eq("algo_code", algoCode).eq("enterprise_id", enterpriseId));
    }

    List<OpenAiSnapshootEnterprise> snapshotRows(String algoCode, int enterpriseId) {
        return snapshotEnterpriseMapper.selectList(new QueryWrapper<OpenAiSnapshootEnterprise>().eq("algo_code", algoCode)
                .eq("enterprise_id", enterpriseId).orderByAsc("id"));
    }
}
