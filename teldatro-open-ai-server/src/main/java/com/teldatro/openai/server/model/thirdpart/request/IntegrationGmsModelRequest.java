/*
 * Body sent to GMS to sync a model to stores: the algorithm code, a remark taken from the base
 * model name, the model version and its download url.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 第三方集成--同步模型到门店GMS的请求体（gms.callback.url）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IntegrationGmsModelRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法编号
     */
    private String code;

    /**
     * 备注，取基础模型名称
     */
    private String remarks;

    /**
     * 模型版本
     */
    private String version;

    /**
     * 模型下载地址
     */
    private String url;
}
