/*
 * Holds the parameters for creating a validation config: dataset, snapshoot, advanced flag, IoU
 * threshold, image size and test URLs.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * An unset iouThres or imgsz stays 0 rather than null.
 */
@Data
public class ValidatedConfigAddRequest implements Serializable {

    /**
     * 数据集id
     */
    private Long dataSetId;

    /**
     * 算法id
     */
    private Long snapshootId;

    /**
     * 是否进阶配置
     */
    private Integer isAdvanced;

    /**
     * iou阈值
     */
    private Double iouThres = 0D;

    /**
     * 图片尺寸
     */
    private Integer imgsz = 0;

    /**
     * 测试数据
     */
    private List<String> urls;

}
