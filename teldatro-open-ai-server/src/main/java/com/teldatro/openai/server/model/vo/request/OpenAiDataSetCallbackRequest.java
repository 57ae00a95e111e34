/*
 * Callback payload that identifies a data set by id and carries its labels and per-picture
 * results.
 */
package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OpenAiDataSetCallbackRequest implements Serializable {
    private Long id;
    /**
     * These labels arrive as a list, unlike the single label string used when adding a data set.
     */
    private List<String> dataLabel;
    private List<OpenAiDataSetCallbackPictureRequest> pictureInfos;
}
