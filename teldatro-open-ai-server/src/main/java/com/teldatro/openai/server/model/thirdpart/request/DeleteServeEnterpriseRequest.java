/*
 * Names an enterprise and the model identifiers of the services to delete on a third-party
 * platform; when created through the builder, isOpenAi starts as true, which its comment says
 * deletes every service.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 三方平台删除服务参数
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DeleteServeEnterpriseRequest implements Serializable {

    /**
     * Fixed serialization version, equal to the one in AddServeEnterpriseRequest; changing it
     * stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -3197989837773530885L;
    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 大模型服务 入口标识
     */
    private List<String> modelIdentifiers;

    /**
     * 是否全删 如果为true 删除所有的
     */
    @Builder.Default
    private Boolean isOpenAi = true;


}
