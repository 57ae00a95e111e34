/*
 * Holds an enterprise's model privilege together with the snapshot privileges of that model.
 * modelInfo has no initializer, so it stays null until a list is attached.
 */
package com.teldatro.openai.server.model.vo.response;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 企业的模型权限，附该模型在企业下上线的快照权限
 */
@Data
public class OpenAiModelEnterpriseListResponse implements Serializable {

    /**
     * Pinned Java serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 权限id
     */
    private Long id;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 算法名称
     */
    private String name;

    /**
     * 权限状态，1=上线，0=下线
     */
    private Integer status;

    /**
     * 该模型在企业下上线的快照权限列表
     */
    private List<OpenAiSnapshootEnterpriseListResponse> modelInfo;
}
