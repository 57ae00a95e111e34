package com.teldatro.openai.server;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.server.mapper.OpenAiBasicsModelMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiModelDataRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiReportMarkRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootDeployLogMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootMarkLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootDeployLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 模型、快照、训练与部署测试（issue 4）的公用数据准备与断言；数据都用随机算法编号，互不干扰
 */
abstract class ModelTestSupport extends ServerTestBase {

    @Autowired
    protected OpenAiBasicsModelMapper basicMapper;
    @Autowired
    protected OpenAiSnapshootModelMapper snapMapper;
    @Autowired
    protected OpenAiSnapshootDeployLogMapper deployLogMapper;
    @Autowired
    protected OpenAiSnapshootMarkLabelMapper markLabelMapper;
    @Autowired
    protected OpenAiReportMarkRelationMapper relationMapper;
    @Autowired
    protected OpenAiModelDataRelationMapper dataRelationMapper;
    @Autowired
    protected OpenAiDataSetMapper dataSetMapper;
    @Autowired
    protected OpenAiDataSetPictureMapper pictureMapper;

    static String newCode() {
        return "it4" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /**
     * 新增基础模型（不带包），返回其首个快照
     */
    OpenAiSnapshootModel addBasic(String algoCode, int deployType) throws Exception {
        assertOk(post("/basic/add", Map.of("name", "名" + algoCode, "algoCode", algoCode, "deployType", deployType,
                "arithmetic", 1, "trainType", 1)));
        return snapshots(algoCode).get(0);
    }

    /**
     * 本地登记一个新快照（CREATE）
     */
    OpenAiSnapshootModel local(String algoCode) throws Exception {
        return snapMapper.selectById(assertOk(post("/basic/local", null, Map.of("algoCode", algoCode))).getJSONObject("data").getLong("id"));
    }

    /**
     * 打包回调：快照成功，记录标记标签
     */
    void packageCallback(Long snapshootId, String... labels) throws Exception {
        assertOk(post("/basic/package/callback", null, Map.of("snapshootId", snapshootId, "url", "http://x/" + snapshootId + ".pt",
                "size", 1.5, "markLabelInfo", List.of(labels))));
    }

    /**
     * 快照修改：一个测试项、一个报告标签，挂上给定的标记标签（isLatest 表示取自其他快照）
     */
    JSONObject update(OpenAiSnapshootModel snap, boolean isLatest, Long... markLabelIds) throws Exception {
        JSONArray marks = new JSONArray();
        for (Long id : markLabelIds) {
            marks.add(Map.of("id", id, "isLatest", isLatest));
        }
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
        return post("/snapshoot/update", body);
    }

    /**
     * 一个企业的数据集（两个标签、一张已标注图片），返回其 id
     */
    Long dataSet(int enterpriseId, String... labels) {
        OpenAiDataSet set = OpenAiDataSet.builder().name("ds" + newCode()).enterpriseId(enterpriseId).num(1).importStatus(1)
                .dataLabel(JSON.toJSONString(labels)).build();
        dataSetMapper.insert(set);
        pictureMapper.insert(OpenAiDataSetPicture.builder().dataSetId(set.getId()).enterpriseId(enterpriseId).name("p")
                .url("http://x/" + set.getId() + ".jpg").markInfo("[{\"name\":\"" + labels[0] + "\"}]").status(1).build());
        return set.getId();
    }

    List<OpenAiSnapshootModel> snapshots(String algoCode) {
        return snapMapper.selectList(new QueryWrapper<OpenAiSnapshootModel>().eq("algo_code", algoCode).orderByAsc("id"));
    }

    OpenAiBasicsModel basic(String algoCode) {
        return basicMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code", algoCode));
    }

    List<OpenAiSnapshootDeployLog> deployLogs(String algoCode) {
        return deployLogMapper.selectList(new QueryWrapper<OpenAiSnapshootDeployLog>().eq("algo_code", algoCode).orderByAsc("id"));
    }

    List<OpenAiSnapshootMarkLabel> markLabels(Long snapshootId) {
        return markLabelMapper.selectList(new QueryWrapper<OpenAiSnapshootMarkLabel>().eq("snapshoot_id", snapshootId).orderByAsc("id"));
    }

    List<OpenAiModelDataRelation> dataRelations(Long snapshootId) {
        return dataRelationMapper.selectList(new QueryWrapper<OpenAiModelDataRelation>().eq("snapshoot_id", snapshootId).orderByAsc("id"));
    }

}
