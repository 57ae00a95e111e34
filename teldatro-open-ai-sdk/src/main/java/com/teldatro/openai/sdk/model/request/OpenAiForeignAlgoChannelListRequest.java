package com.teldatro.openai.sdk.model.request;

import java.util.List;

import lombok.Data;

/**
 * @description openai feign 通过算法编码查询入参
 */
@Data
public class OpenAiForeignAlgoChannelListRequest {

    /**
     * 算法code
     */
    private List<String> codeList;

}
