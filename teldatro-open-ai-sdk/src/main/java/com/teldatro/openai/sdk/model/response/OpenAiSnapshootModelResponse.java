/*
 * Adds to the AlgoPlatformListResponse row the test items, mark labels, data sets, totals and GMS
 * logs gathered for one snapshot. markLabels, dataSetList and logs are untyped maps, so any keys
 * the server sends are kept. Each collection stays null unless set. totalLabels is a Set, so a
 * repeated label appears once.
 */
package com.teldatro.openai.sdk.model.response;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * 快照信息：与服务端 OpenAiSnapshootModelResponse 的 JSON 同名。快照行的字段见
 * {@link AlgoPlatformListResponse}；这里加上服务端为快照组装的测试项、标签、数据集与日志
 * （按渠道查询时服务端不组装，这些字段为空）。
 */
@Data
@SuperBuilder
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class OpenAiSnapshootModelResponse extends AlgoPlatformListResponse {

    /**
     * Fixed at 1 like its parent's; serialization matches on this number, not on a hash of the
     * added fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 测试集列表
     */
    private List<OpenAiForeginSnapshootDetailTestItemResponse> testItemList;

    /**
     * 待标注标签（快照标注标签表的行）
     */
    private List<Map<String, Object>> markLabels;

    /**
     * 训练数据列表（数据集信息）
     */
    private List<Map<String, Object>> dataSetList;

    /**
     * 训练数据-总数据量
     */
    private Integer totalNum;

    /**
     * 训练数据-类别
     */
    private Set<String> totalLabels;

    /**
     * 训练数据-图片数
     */
    private Integer pictureNum;

    /**
     * 训练数据-标签数
     */
    private Integer totalLabelsNum;

    /**
     * gms训练日志（快照gms日志表的行）
     */
    private List<Map<String, Object>> logs;
}
