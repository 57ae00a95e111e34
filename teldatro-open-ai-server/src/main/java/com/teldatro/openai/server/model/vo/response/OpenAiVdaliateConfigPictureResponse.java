/*
 * Bundles one validated configuration entity with its validation pictures so both return in a
 * single response.
 */
package com.teldatro.openai.server.model.vo.response;

import com.teldatro.openai.server.model.entity.OpenAiValidatedConfig;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPicture;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * The Lombok all-args constructor takes fields in declaration order: config first, then pictures.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class OpenAiVdaliateConfigPictureResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private OpenAiValidatedConfig config;

    private List<OpenAiValidatedPicture> pictures;
}
