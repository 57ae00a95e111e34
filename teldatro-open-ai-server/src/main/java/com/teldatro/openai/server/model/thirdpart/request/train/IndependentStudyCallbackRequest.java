/*
 * Callback body the algorithm service posts when training ends: snapshotId names the snapshot,
 * state gives the outcome and size the model size. The first element of data carries the model
 * URL, and markLabelInfo holds the label names the training produced.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 自研算法服务训练完成后的回调请求体
 */
@Data
public class IndependentStudyCallbackRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 快照id
     */
    private Long snapshotId;

    /**
     * 训练状态
     */
    private String state;

    /**
     * 模型大小
     */
    private Double size;

    /**
     * 训练结果，首个元素的 train.url 为模型下载地址
     */
    private List<IndependentStudyDataCallbackRequest> data;

    /**
     * 训练产出的标签名称列表
     */
    private List<String> markLabelInfo;
}
