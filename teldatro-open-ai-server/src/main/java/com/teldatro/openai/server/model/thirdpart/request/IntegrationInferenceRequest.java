package com.teldatro.openai.server.model.thirdpart.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 三方算法整合告警 请求参数
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class IntegrationInferenceRequest implements Serializable {

    /**
     * 图片类型 0 网络图片 1 base64图片
     */
    private String picType;
    /**
     * 图片链接
     */
    private String picUrl;

    /**
     * base64格式的图片
     */
    private String picContent;

    /**
     * 模型id
     */
    private String modelId;

    /**
     * 模型版本
     */
    private String modelVersion;

    /**
     * 覆写预制的模型参数，该参数优先级高于预制模型参数，字符串格式的JSON
     */
    private String modelParam;

    /**
     * 自定义回调地址，若传此字段，则将调用方式改为异步模式，否则为同步模式
     */
    private String customCallbackUrl;

}
