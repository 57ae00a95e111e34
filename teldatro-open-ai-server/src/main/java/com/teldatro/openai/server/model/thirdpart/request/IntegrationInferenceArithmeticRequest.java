package com.teldatro.openai.server.model.thirdpart.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 同步获取算法参数
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class IntegrationInferenceArithmeticRequest implements Serializable {


    /**
     * 模型标识
     */
    private String modelIdentifier;

    /**
     * 判断类型 1: 识别 2: 推理
     */
    private Integer judgmentType;

    /**
     * 具体算法 1: 离/在岗 2: 制服识别 ...
     */
    private Long serveId;


    /**
     * 模型的阈值
     */
    private Double iouThres;
}
