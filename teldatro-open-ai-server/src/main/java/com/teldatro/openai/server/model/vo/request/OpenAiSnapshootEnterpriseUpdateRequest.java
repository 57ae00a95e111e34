/*
 * Request body listing record ids to update in one call, with the same two notify flags as the add
 * request.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * The flags are true only after the no-args constructor; the builder leaves them null.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenAiSnapshootEnterpriseUpdateRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> idList;

    /**
     * 是否通知paas
     */
    private Boolean isNoticePaas = true;

    /**
     * 是否通知gms
     */
    private Boolean isNoticeGms = true;
}
