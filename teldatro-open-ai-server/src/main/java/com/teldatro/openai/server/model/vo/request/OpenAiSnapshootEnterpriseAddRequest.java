/*
 * Request body for linking a snapshot to an enterprise under an algorithm code and version, with
 * two notify flags.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenAiSnapshootEnterpriseAddRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 算法代码
     */
    private String algoCode;

    private String version;
    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 是否通知paas
     */
    private Boolean isNoticePaas = true;

    /**
     * 是否通知gms
     */
    private Boolean isNoticeGms = true;
}
