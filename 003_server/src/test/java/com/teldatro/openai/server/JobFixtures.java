package com.teldatro.openai.server;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiModelEnterpriseMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootEnterpriseMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 数据集、快照等测试数据，均经服务自身的接口创建（名称、算法编号带随机后缀）
 */
abstract class JobFixtures extends ServerTestBase {

    @Autowired
    protected OpenAiDataSetMapper dataSetMapper;

    @Autowired
    protected OpenAiDataSetPictureMapper pictureMapper;

    @Autowired
    protected OpenAiSnapshootModelMapper snapshotMapper;

    @Autowired
    protected OpenAiModelEnterpriseMapper modelEnterpriseMapper;

    @Autowired
    protected OpenAiSnapshootEnterpriseMapper snapshotEnterpriseMapper;

    JSONObject grant(OpenAiSnapshootModel snapshot, int enterpriseId) throws Exception {
        return post("/privilege/add", body("algoCode", snapshot.getAlgoCode(), "version", snapshot.getVersion(),
                "snapshootId", snapshot.getId(), "enterpriseId", enterpriseId));
    }

    OpenAiModelEnterprise modelRow(String algoCode, int enterpriseId) {
        return modelEnterpriseMapper.selectOne(new QueryWrapper<OpenAiModelEnterprise>().eq("algo_code", algoCode).eq("enterprise_id", enterpriseId));
    }

    List<OpenAiSnapshootEnterprise> snapshotRows(String algoCode, int enterpriseId) {
        return snapshotEnterpriseMapper.selectList(new QueryWrapper<OpenAiSnapshootEnterprise>().eq("algo_code", algoCode)
                .eq("enterprise_id", enterpriseId).orderByAsc("id"));
    }

    static Optional<JSONObject> find(JSONArray rows, String field, Object value) {
        return rows.stream().map(JSONObject.class::cast).filter(r -> value.equals(r.get(field))).findFirst();
    }

    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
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
            marks.add(body("name", label, "box", body("xmin", 1, "ymin", 2, "xmax", 3, "ymax", 4)));
        }
        return marks.toJSONString();
    }

    /**
     * 经 /data/set/add 新增数据集，返回库中的行
     */
    OpenAiDataSet addDataSet(List<String> labels, Object... pictures) throws Exception {
        String name = unique("set-");
        assertOk(post("/data/set/add", body("name", name, "markType", 1, "dataType", 1,
                "dataLabel", JSON.toJSONString(labels), "pictures", Arrays.asList(pictures))));
        return dataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("name", name));
    }

    List<OpenAiDataSetPicture> picturesOf(Long dataSetId) {
        return pictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().eq("data_set_id", dataSetId).orderByAsc("id"));
    }

    /**
     * 经 /basic/add 新增基础模型及其快照（云端部署），再经 /snapshoot/update 设置分类 1 与渠道
     */
    OpenAiSnapshootModel addSnapshot(int channel) throws Exception {
        String algoCode = unique("i5-");
        assertOk(post("/basic/add", body("name", "model " + algoCode, "algoCode", algoCode, "deployType", 1, "arithmetic", 1, "trainType", 1)));
        OpenAiSnapshootModel snapshot = snapshotMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>().eq("algo_code", algoCode));
        assertOk(post("/snapshoot/update", body("id", snapshot.getId(), "algoCode", algoCode, "modelCategory", 1, "channel", channel,
                "modelProperty", 0, "testItemList", List.of())));
        return snapshotMapper.selectById(snapshot.getId());
    }
}
