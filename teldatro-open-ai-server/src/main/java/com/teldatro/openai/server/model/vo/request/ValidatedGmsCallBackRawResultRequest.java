package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * The rawResult block of the GMS inference callback; each element of results becomes one
 * confidence row.
 */
@Data
public class ValidatedGmsCallBackRawResultRequest implements Serializable {
    /**
     * 推理结果列表
     */
    private List<ValidatedGmsCallBackRawResultResultsRequest> results;
}
