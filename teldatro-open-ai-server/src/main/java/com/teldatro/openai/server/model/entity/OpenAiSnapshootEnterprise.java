/*
 * Grants one enterprise (enterpriseId) access to a specific snapshot in
 * open_ai_snapshoot_enterprise, keeping the snapshot's algoCode, version, snapshootId and model
 * download url on the same row. status is 1 while the grant is online and 0 when it is offline.
 * Unlike OpenAiModelEnterprise, which grants per algorithm, this grants per snapshot version.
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
 * 快照部署企业表（企业快照权限）
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_snapshoot_enterprise")
public class OpenAiSnapshootEnterprise implements Serializable {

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
     * 模型下载地址
     */
    private String url;

    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 权限状态，1=上线，0=下线
     */
    private Integer status;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
}
