package com.teldatro.openai.server.model.vo.request;

import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataDataObjectBoxRequest;
import lombok.Data;

import java.io.Serializable;

/**
 * One detection in the GMS inference callback. The whole element is stored as the confidence
 * row's markInfo JSON, in the name-plus-box shape used for picture marks; score must be present,
 * because the service unboxes it.
 */
@Data
public class ValidatedGmsCallBackRawResultResultsRequest implements Serializable {
    /**
     * 标签名称
     */
    private String name;

    /**
     * 置信度
     */
    private Double score;

    /**
     * 目标框坐标
     */
    private IndependentStudyDataDataObjectBoxRequest box;
}
