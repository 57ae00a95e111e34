package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

/**
 * Element of OpenAiDataSetCallbackRequest.pictureInfos. No code reads that request or its
 * pictures yet, so no fields are declared; add them when a caller needs them.
 */
@Data
public class OpenAiDataSetCallbackPictureRequest implements Serializable {
}
