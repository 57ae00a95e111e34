/*
 * Request to import the algorithm package at url for algoCode, with a remark and an optional
 * version that is generated when empty.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class BasicImportPackageRequest implements Serializable {
    /**
     * 算法标识
     */
    private String algoCode;

    /**
     * 版本号，为空时自动生成
     */
    private String version;

    /**
     * 模型说明
     */
    private String remark;

    /**
     * 算法包地址
     */
    private String url;
}
