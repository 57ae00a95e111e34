/*
 * Checks rules the data-set endpoints keep across calls: how labels are cleaned and merged, how
 * picture count and marked state follow picture changes, and the refusals for pictures from two
 * sets, a set used by training and unknown ids. Label assertions read the set's dataLabel JSON
 * through labelsOf and the label table through labelKnown. Every label name ends in a random
 * suffix from unique, so they cannot match rows left by other tests.
 */
package com.teldatro.openai.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.mapper.OpenAiMarkLabelMapper;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiMarkLabel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 数据集的规则：标签清洗与合并、图片数量与标注状态、跨数据集、使用中、不存在
 */
class DataSetRulesTest extends JobFixtures {

    @Autowired
    private OpenAiMarkLabelMapper markLabelMapper;

    private List<String> labelsOf(Long dataSetId) {
        return JSON.parseArray(dataSetMapper.selectById(dataSetId).getDataLabel(), String.class);
    }

    private boolean labelKnown(String name) {
        // True when at least one label row has exactly this name. Duplicate rows still count as
        // known.
        return markLabelMapper.selectCount(new QueryWrapper<OpenAiMarkLabel>().eq("name", name)) > 0;
    }

    @Test
    void labelsAreCleanedAndMergedOnAddAndImport() throws Exception {
        // unique("") gives a bare eight-character random suffix, which is appended to every label
        // in this test.
        String suffix = unique("");
        OpenAiDataSet set = addDataSet(List.of("a " + suffix + "!", "b" + suffix), picture("http://x/m1.jpg", "m#" + suffix), picture("http://x/m2.jpg", "b" + suffix));
        // Spaces and punctuation are expected to be dropped: "a <s>!" becomes "a<s>" and "m#<s>"
        // becomes "m<s>". A label found only in a picture mark is appended after the given labels,
        // and "b<s>", used in both places, is kept once.
        assertEquals(List.of("a" + suffix, "b" + suffix, "m" + suffix), labelsOf(set.getId()));
        assertTrue(labelKnown("a" + suffix) && labelKnown("m" + suffix));

        assertOk(post("/data/set/import/data", body("id", set.getId(), "dataType", 1, "dataLabel", JSON.toJSONString(List.of("b" + suffix, "n?" + suffix)),
                "pictures", List.of(picture("http://x/m3.jpg", "o o" + suffix)))));
        // The import brings a duplicate "b", "n?" cleaned to "n" and the mark "o o" cleaned to
        // "oo". Order is not asserted, so the labels are compared as a set, and size 5 on the next
        // line rules out duplicates.
        assertEquals(Set.of("a" + suffix, "b" + suffix, "m" + suffix, "n" + suffix, "oo" + suffix), new HashSet<>(labelsOf(set.getId())));
        assertEquals(5, labelsOf(set.getId()).size());
        assertTrue(labelKnown("n" + suffix) && labelKnown("oo" + suffix));
    }

    @Test
    void pictureCountsAndMarkedStateFollowPictures() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/n1.jpg", "cat"), picture("http://x/n2.jpg", null), picture("http://x/n3.jpg", null));
        List<OpenAiDataSetPicture> pictures = picturesOf(set.getId());
        assertOk(post("/data/picture/update", body("id", pictures.get(0).getId(), "markInfo", marks("cat"))));
        assertOk(post("/data/picture/update", body("id", pictures.get(1).getId(), "markInfo", "")));
        // Picture 2 has not been through update yet, so the set's markStatus is still expected to
        // be 0.
        assertEquals(0, dataSetMapper.selectById(set.getId()).getMarkStatus());

        assertOk(post("/data/picture/delete", body("ids", List.of(pictures.get(2).getId()))));
        // Deleting the untouched third picture lowers num from 3 to 2.
        assertEquals(2, dataSetMapper.selectById(set.getId()).getNum());
        // An update with no markInfo is expected to clear the mark to null, give alreadyMark 0 and
        // status 1, and leave isRead 0.
        assertOk(post("/data/picture/update", body("id", pictures.get(1).getId())));
        OpenAiDataSetPicture emptied = pictureMapper.selectById(pictures.get(1).getId());
        assertEquals(null, emptied.getMarkInfo());
        assertEquals(List.of(0, 1, 0), List.of(emptied.getAlreadyMark(), emptied.getStatus(), emptied.getIsRead()));
        // Both remaining pictures have now been through update, and the set's markStatus is
        // expected to turn 1.
        assertEquals(1, dataSetMapper.selectById(set.getId()).getMarkStatus());

        // Importing one unmarked picture raises num to 3 and is expected to drop markStatus back
        // to 0.
        assertOk(post("/data/set/import/data", body("id", set.getId(), "dataType", 1, "pictures", List.of(picture("http://x/n4.jpg", null)))));
        OpenAiDataSet imported = dataSetMapper.selectById(set.getId());
        assertEquals(List.of(3, 0), List.of(imported.getNum(), imported.getMarkStatus()));
    }

    @Test
    void picturesOfTwoSetsAreRefused() throws Exception {
        OpenAiDataSet one = addDataSet(List.of("cat"), picture("http://x/o1.jpg", null));
        OpenAiDataSet two = addDataSet(List.of("cat"), picture("http://x/o2.jpg", null));
        List<Long> ids = List.of(picturesOf(one.getId()).get(0).getId(), picturesOf(two.getId()).get(0).getId());
        // Deleting ids from two sets in one call is refused with DATA_SET_PICTURE_DIFF. The next
        // lines check that nothing was removed: both pictures remain and set one's num stays 1.
        assertError(ExceptionEnum.DATA_SET_PICTURE_DIFF, post("/data/picture/delete", body("ids", ids)));
        assertEquals(2, pictureMapper.selectBatchIds(ids).size());
        assertEquals(1, dataSetMapper.selectById(one.getId()).getNum());
    }

    @Test
    void dataSetInUseIsRefused() throws Exception {
        OpenAiDataSet set = addDataSet(List.of("cat"), picture("http://x/p1.jpg", null));
        Long snapshotId = addSnapshot(1).getId();
        // Linking the set to a snapshot through /snapshoot/train/update marks it as used. Deleting
        // it must then fail with DATA_SET_IS_USED and keep both the set and its picture.
        assertOk(post("/snapshoot/train/update", body("snapshotId", snapshotId, "epoch", 1, "dataSetIdList", List.of(set.getId()))));
        assertError(ExceptionEnum.DATA_SET_IS_USED, post("/data/set/delete", body("id", set.getId())));
        assertNotNull(dataSetMapper.selectById(set.getId()));
        assertEquals(1, picturesOf(set.getId()).size());
    }

    @Test
    void unknownDataSetAnswersDataSetEmpty() throws Exception {
        // Id -1 is used as a set that does not exist. Every path that takes a set id is expected
        // to answer DATA_SET_EMPTY, and the same body, including a name for the update call, goes
        // to each path.
        for (String path : List.of("/data/set/update", "/data/set/delete", "/data/set/import/data", "/data/set/export", "/data/set/detail")) {
            assertError(ExceptionEnum.DATA_SET_EMPTY, post(path, body("id", -1L, "name", "x")));
        }
        // The picture page list takes the set id under dataSetId rather than id.
        assertError(ExceptionEnum.DATA_SET_EMPTY, post("/data/picture/pageList", body("dataSetId", -1L)));
    }
}
