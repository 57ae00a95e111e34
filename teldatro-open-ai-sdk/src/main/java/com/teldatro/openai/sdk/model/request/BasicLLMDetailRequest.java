/*
 * Request body for the LLM detail call, carrying one algorithm code.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class BasicLLMDetailRequest implements Serializable {
    private String algoCode;
}
