/*
 * Serializable bean for one basic-model row, with Lombok's builder plus no-argument and all-field
 * constructors. The all-field constructor takes its parameters in the field order below, so
 * reordering or inserting a field changes that constructor's signature for every caller. Coded
 * fields such as modelType, deployType and deployStatus follow the codes in their comments but are
 * not checked, so any integer passes through.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 基础模型：服务端 open_ai_basics_model 表的一行，字段与服务端实体同名。
 * 时间字段为 LocalDateTime：服务端实体的时间在 JSON 中是数组（[年,月,日,时,分,秒,纳秒]），由调用方的 Jackson（JavaTimeModule）解析，ISO 文本亦可。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiForeginBasicsModelResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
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
     * 算法id
     */
    private Integer arithmetic;

    /**
     * 部署方式,1=AI推理集群部署，2=边缘部署
     */
    private Integer deployType;

    /**
     * 部署状态，1=未部署，2=部署中，3=部署成功，4=部署失败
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
