package com.teldatro.openai.server.model.vo.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 指定算法指定版本快照的测试项列表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiSnapshootTestItemResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 测试项列表
     */
    private List<SnapshootUpdateTestItemResponse> testItemList;
}
