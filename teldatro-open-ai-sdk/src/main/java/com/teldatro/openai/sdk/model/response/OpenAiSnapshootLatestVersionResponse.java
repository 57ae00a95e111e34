/*
 * Snapshot row with its times as LocalDateTime, and base class of
 * OpenAiFilterSnapshootVersionResponse. @SuperBuilder lets the subclass builder set every field
 * here, and Lombok needs the subclass to keep @SuperBuilder too; there is no all-field
 * constructor. Unlike AlgoPlatformListResponse it has syncPaas and syncGms and no
 * modelCategoryName. The coded Integer fields (status, trainType, deployStatus, deployType,
 * modelProperty, channel and the 0/1 flags) follow the codes in their comments but are not
 * checked, so any integer passes through; configTypes and uploadDataTypes stay comma-separated
 * text.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * 快照（算法模型记录）：服务端 open_ai_snapshoot_model 表的一行，字段与服务端实体同名。
 * 时间字段为 LocalDateTime：服务端实体的时间在 JSON 中是数组（[年,月,日,时,分,秒,纳秒]），由调用方的 Jackson（JavaTimeModule）解析，ISO 文本亦可。
 */
@Data
@SuperBuilder
@NoArgsConstructor
public class OpenAiSnapshootLatestVersionResponse implements Serializable {

    /**
     * Fixed at 1, as in OpenAiFilterSnapshootVersionResponse; Java serialization matches on this
     * value instead of a hash of the fields, so it must be changed by hand if a field change has
     * to be detected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 算法编码
     */
    private String algoCode;

    /**
     * 1大模型2小模型
     */
    private Integer modelType;

    /**
     * 模型版本
     */
    private String version;

    /**
     * 算法id
     */
    private Integer arithmetic;

    /**
     * 训练状态，0=待训练，1=训练中，2=成功，3=失败，4=创建中
     */
    private Integer status;

    /**
     * 1=新标签引入预训练模型，2=增量标签增量训练
     */
    private Integer trainType;

    /**
     * 模型训练进度
     */
    private BigDecimal trainProgress;

    /**
     * 训练方式 1 simporn训练 2 自动训练
     */
    private Integer trainWay;

    /**
     * 基础模型
     */
    private String basicVersion;

    /**
     * 分辨率
     */
    private Integer resolution;

    /**
     * 图片大小
     */
    private Integer imgsz;

    /**
     * 优化器
     */
    private String optimizer;

    /**
     * 模型大小
     */
    private Double size;

    /**
     * 部署状态，1=未部署，2=部署中，3=部署成功，4=部署失败
     */
    private Integer deployStatus;

    /**
     * 部署方式,1=AI推理集群部署，2=边缘部署
     */
    private Integer deployType;

    /**
     * 部署时间
     */
    private LocalDateTime deployTime;

    /**
     * 模型对应数据包
     */
    private String importPackage;

    /**
     * 模型说明
     */
    private String remark;

    /**
     * 模型下载地址
     */
    private String url;

    /**
     * 模型创建时间
     */
    private LocalDateTime createTime;

    /**
     * 回调时间
     */
    private LocalDateTime callbackTime;

    /**
     * 创建用户，0：云平台
     */
    private Integer createUser;

    /**
     * 验证置信度
     */
    private BigDecimal confidence;

    /**
     * 模型配置的品类列表，以逗号分隔
     */
    private String configTypes;

    /**
     * 上传数据类型，例如：1,2,3
     */
    private String uploadDataTypes;

    /**
     * 0=普通模型，1=推荐模型，2=云平台模型
     */
    private Integer modelProperty;

    /**
     * 模型渠道来源（1=云平台，2=本地标签，3=GMS，4=开放平台）
     */
    private Integer channel;

    /**
     * 模型用途分类（1=防损，2=运营）
     */
    private Long modelCategory;

    /**
     * 模型icon
     */
    private String icon;

    /**
     * 模型图
     */
    private String picture;

    /**
     * 迭代次数
     */
    private Integer epoch;

    /**
     * 批处理大小
     */
    private Integer batchSize;

    /**
     * 学习率
     */
    private BigDecimal learnRate;

    /**
     * 是否同步模型到paas端；0-否，1-是
     */
    private Integer syncPaas;

    /**
     * 是否同步模型到门店GMS端；0-否，1-是
     */
    private Integer syncGms;

    /**
     * 是否提示门店GMS端，0-否，1-是
     */
    private Integer isNotice;

    /**
     * 模型是否需要校验
     */
    private Integer isValidated;
}
