/*
 * Lists the mark label names a snapshot was trained with in open_ai_snapshoot_mark_label, one name
 * per row, keyed by snapshootId and repeating algoCode and version. Unlike OpenAiMarkLabel, a
 * label here is a plain name tied to one snapshot, stored with the creator's id in createrId and a
 * creation time.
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
import java.time.LocalDateTime;

/**
 * <p>
 * 快照标签关系表（快照的标记标签）
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_snapshoot_mark_label")
public class OpenAiSnapshootMarkLabel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 快照版本
     */
    private String version;

    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 标签名称
     */
    private String name;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建用户id
     */
    private Integer createrId;
}
