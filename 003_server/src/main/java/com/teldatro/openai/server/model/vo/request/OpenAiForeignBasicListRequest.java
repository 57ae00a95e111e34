package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 按算法编码查询基础模型
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenAiForeignBasicListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法code
     */
    private List<String> algoCodes;
}
