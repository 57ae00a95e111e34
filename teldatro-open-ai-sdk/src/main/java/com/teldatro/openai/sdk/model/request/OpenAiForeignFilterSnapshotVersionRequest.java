/*
 * Serializable request carrying a snapshot name, deploy type and model value used to filter
 * snapshot versions; Lombok generates its accessors, equality, constructors and builder.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes name, deployType, modelProperty in that order.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignFilterSnapshotVersionRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
    * 镜像名称
    */
    private String name;
    /**
    * 部署类型
    */
    private Integer deployType;
    /**
    * 模型
    */
    private String modelProperty;
}
