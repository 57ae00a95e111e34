package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

/**
 * importPackage starts false, so the service can unbox it when the controller leaves it unset.
 */
@Data
public class BasicAddRequest implements Serializable {
    /**
     * 模型名称
     */
    private String name;

    /**
     * 算法标识
     */
    private String algoCode;

    /**
     * 部署方式，1=AI推理集群部署，2=边缘部署
     */
    private Integer deployType;

    /**
     * 算法id
     */
    private Integer arithmetic;

    /**
     * 训练类型，1=新标签引入预训练模型，2=增量标签增量训练
     */
    private Integer trainType;

    /**
     * 版本号，为空时自动生成
     */
    private String version;

    /**
     * 模型说明
     */
    private String remark;

    /**
     * 算法包地址
     */
    private String url;

    /**
     * 是否导入算法包，url 不为空时由控制器置为 true
     */
    private Boolean importPackage = false;
}
