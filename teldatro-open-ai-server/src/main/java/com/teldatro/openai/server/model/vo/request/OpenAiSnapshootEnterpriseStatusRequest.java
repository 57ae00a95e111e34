/*
 * Request body naming an enterprise and algorithm code together with a status value to set; Lombok
 * supplies accessors, constructors and a builder.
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
public class OpenAiSnapshootEnterpriseStatusRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer status;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 算法代码
     */
    private String algoCode;

}
