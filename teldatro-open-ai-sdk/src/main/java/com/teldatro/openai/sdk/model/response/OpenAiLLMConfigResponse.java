/*
 * Serializable Lombok bean carrying algoCode, modelChecking, llmUrl, areaType and a list of
 * prompt-and-picture entries.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiLLMConfigResponse implements Serializable {

    /**
     * A fixed value keeps serialized instances readable after recompiling.
     */
    private static final long serialVersionUID = 1L;
    private String algoCode;
    /**
     * Boxed Integer, so an unset value reads as null rather than zero.
     */
    private Integer modelChecking;
    private String llmUrl;
    private String areaType;
    private List<OpenAiLLMListConfigResponse> list;

}
