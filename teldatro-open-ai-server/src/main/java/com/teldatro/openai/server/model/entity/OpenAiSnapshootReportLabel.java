/*
 * Holds the report labels defined for a snapshot in open_ai_snapshoot_report_label: a name, an
 * explanatory remark and an integer status, scoped by algoCode, snapshootId and version.
 * OpenAiReportMarkRelation refers to these rows by reportLabelId to tie them to test items and
 * mark labels.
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
 * 快照报告标签表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_snapshoot_report_label")
public class OpenAiSnapshootReportLabel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 报告标签名称
     */
    private String name;

    /**
     * 报告标签说明
     */
    private String remark;

    /**
     * 报告标签状态
     */
    private Integer status;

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
