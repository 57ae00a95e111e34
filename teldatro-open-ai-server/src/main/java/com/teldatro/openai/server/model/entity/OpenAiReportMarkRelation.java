/*
 * Joins three things in open_ai_report_mark_relation: a test item (testItemId), a report label
 * (reportLabelId) and a mark label (markLabelId). Each row also repeats the snapshot's algoCode,
 * snapshootId and version, so the rows for one snapshot can be filtered directly without going
 * through the test item.
 */
package com.teldatro.openai.server.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * <p>
 * 测试项-报告标签-标记标签 关系表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_report_mark_relation")
public class OpenAiReportMarkRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 测试项id
     */
    private Long testItemId;

    /**
     * 报告标签id
     */
    private Long reportLabelId;

    /**
     * 标记标签id
     */
    private Long markLabelId;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 快照版本
     */
    private String version;
}
