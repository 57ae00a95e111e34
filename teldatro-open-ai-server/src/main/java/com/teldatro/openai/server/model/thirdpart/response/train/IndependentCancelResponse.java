/*
 * Reply to stopping training. A state equal to the description of
 * OpenAiModelSnapshotCancelEnum.CANCEL means the training was cancelled.
 */
package com.teldatro.openai.server.model.thirdpart.response.train;

import lombok.Data;

import java.io.Serializable;

/**
 * 自研算法服务停止训练的返回结果
 */
@Data
public class IndependentCancelResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 训练状态，等于 OpenAiModelSnapshotCancelEnum.CANCEL 的描述时表示已取消
     */
    private String state;
}
