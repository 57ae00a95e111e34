/*
 * Row type for table open_ai_basics_model. MyBatis-Plus maps each field to a column and lets the
 * database assign id on insert, as the key is IdType.AUTO. Lombok supplies accessors, a builder
 * and both constructors, and equals and hashCode cover only the fields declared here. The
 * deployStatus codes listed here match those named in OpenAiModelDeployStatusEnum.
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
 * 基础模型表，上传的压缩包模型
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_basics_model")
public class OpenAiBasicsModel implements Serializable {

    /**
     * Fixed serialization version for Serializable instances of this row.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 算法名称
     */
    private String name;

    /**
     * 算法编号（唯一）
     */
    private String algoCode;

    /**
     * 1大模型2小模型
     */
    private Integer modelType;

    /**
     * 算法id（见ArithmeticTypeEnum）
     */
    private Integer arithmetic;

    /**
     * 部署方式,1=AI推理集群部署，2=边缘部署
     */
    private Integer deployType;

    /**
     * 部署状态（取值同快照的部署状态：1=未部署，2=部署中，3=部署成功，4=部署失败）
     */
    private Integer deployStatus;

    /**
     * 模型说明
     */
    private String remark;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 创建用户
     */
    private Integer createUser;

    /**
     * 更新用户
     */
    private Integer updateUser;
}
