/*
 * Wraps a list of test items, each with names and report labels, so the list travels as one
 * serializable object.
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
public class OpenAiSnapshootTestItemResponse implements Serializable {

    private List<OpenAiForeginSnapshootDetailTestItemResponse> testItemList;
}
