/*
 * Logs each release of a snapshot in open_ai_snapshoot_deploy_log: the algoCode, snapshootId and
 * version released, when it happened (createTime) and by which user id (createUser). isCurrent
 * marks the release in force with 1 and other releases with 0. isDel is 0 for rows that are not
 * deleted.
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
 * 快照发布记录表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_snapshoot_deploy_log")
public class OpenAiSnapshootDeployLog implements Serializable {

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
     * 快照id
     */
    private Long snapshootId;

    /**
     * 快照版本
     */
    private String version;

    /**
     * 是否当前发布版本，1=当前发布，0=非当前发布
     */
    private Integer isCurrent;

    /**
     * 是否删除，0=未删除
     */
    private Integer isDel;

    /**
     * 发布时间
     */
    private LocalDateTime createTime;

    /**
     * 发布用户
     */
    private Integer createUser;
}
