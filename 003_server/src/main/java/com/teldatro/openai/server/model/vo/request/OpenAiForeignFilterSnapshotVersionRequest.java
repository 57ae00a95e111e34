package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 根据版本号表达式筛选快照
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignFilterSnapshotVersionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 版本号表达式（LIKE 模式，例如 2024%）
     */
    private String name;

    /**
     * 部署类型，为空时不筛选
     */
    private Integer deployType;

    /**
     * 模型属性，为空时不筛选
     */
    private String modelProperty;
}
