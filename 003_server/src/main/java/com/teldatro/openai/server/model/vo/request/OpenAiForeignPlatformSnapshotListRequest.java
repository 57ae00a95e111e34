package com.teldatro.openai.server.model.vo.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询某部署平台（渠道）下企业可用的快照
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignPlatformSnapshotListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 部署平台：ChannelEnum 的常量名
     */
    private String deployPlatform;

    /**
     * 企业id
     */
    private Integer enterpriseId;
}
