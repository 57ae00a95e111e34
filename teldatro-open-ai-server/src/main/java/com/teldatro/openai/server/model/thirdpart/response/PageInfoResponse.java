/*
 * Generic page wrapper from a third-party service. records holds the current page's items of type
 * T.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方集成--分页数据
 *
 * @param <T> 记录类型
 */
@Data
public class PageInfoResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 当前页记录
     */
    private List<T> records;
}
