/*
 * Request carrying a single enterprise id for listing privileges. It can be created through the
 * builder or either constructor.
 */
package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenAiPrivilegeEnterpriseListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field is boxed, so a missing id stays null instead of becoming zero.
     */
    private Integer enterpriseId;
}
