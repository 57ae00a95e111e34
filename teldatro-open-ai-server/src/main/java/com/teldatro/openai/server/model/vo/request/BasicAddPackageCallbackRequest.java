package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Sent by the algorithm service when a package import finishes; markLabelInfo must not be null.
 */
@Data
public class BasicAddPackageCallbackRequest implements Serializable {
    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 模型下载地址
     */
    private String url;

    /**
     * 模型大小
     */
    private Double size;

    /**
     * 标记标签名称列表
     */
    private List<String> markLabelInfo;
}
