package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通过算法编码查询算法名称与渠道
 */
@Data
public class OpenAiForeignAlgoChannelListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 算法code
     */
    private List<String> codeList;
}
