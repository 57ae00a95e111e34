/*
 * Defines a test item of a snapshot in open_ai_snapshoot_test_item, with a display name and
 * nameEn, an English or pinyin form of that name, scoped by algoCode, snapshootId and version. Its
 * id is the value OpenAiReportMarkRelation.testItemId points at when report labels and mark labels
 * are attached to the item.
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
 * 快照测试项表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_snapshoot_test_item")
public class OpenAiSnapshootTestItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 测试项名称
     */
    private String name;

    /**
     * 测试项英文名（拼音）
     */
    private String nameEn;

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

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
}
