/*
 * Serializable request that bundles several per-algorithm snapshot query conditions with a flag
 * for taking logs from Gms; Lombok generates its accessors, constructors and builder.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The no-args constructor leaves isGmsLog at false; the all-args constructor takes list, then
 * isGmsLog.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OpenAiForeignBatchSnapshootListRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
    * 镜像查询条件列表
    */
    private List<OpenAiForeignSnapshootListRequest> list;
    /**
    * 是否从Gms中获取日志
    */
    private Boolean isGmsLog = false;
}
