/*
 * Carries one enterprise id and the list of large-model service entries to add for it on a
 * third-party platform; Lombok generates accessors and the builder used to create it.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * @Description 向三方平台增加服务 请求参数
 *
 */
@Data
@Builder
public class AddServeEnterpriseRequest implements Serializable {

    /**
     * Fixed serialization version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -3197989837773530885L;
    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 大模型服务 入口列表
     */
    private List<ServeEnterpriseAcRequest> serveEnterpriseAcVOS;
}
