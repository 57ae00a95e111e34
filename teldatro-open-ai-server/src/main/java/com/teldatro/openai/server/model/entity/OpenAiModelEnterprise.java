/*
 * Records in open_ai_model_enterprise whether an enterprise (enterpriseId) may use an algorithm
 * (algoCode), with status 1 for online and 0 for offline, plus creation and update times. The id
 * is left null when inserting and is filled from the database's auto-increment.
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
 * 企业模型权限表（企业-算法）
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_model_enterprise")
public class OpenAiModelEnterprise implements Serializable {

    /**
     * The explicit serial version stays valid as long as it is not changed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 算法编号
     */
    private String algoCode;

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
