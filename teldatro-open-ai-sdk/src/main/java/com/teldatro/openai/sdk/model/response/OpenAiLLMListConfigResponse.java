/*
 * Pairs one prompt with a list of picture strings; instances make up the list field of
 * OpenAiLLMConfigResponse.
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
public class OpenAiLLMListConfigResponse implements Serializable {

    private String prompt;
    private List<String> pictureList;

}
