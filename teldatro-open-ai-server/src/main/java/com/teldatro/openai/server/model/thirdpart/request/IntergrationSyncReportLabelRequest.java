/*
 * One report label sent to the AI platform under a test item: its name in reportLabel, a remark
 * and an integer status, usually built through the Lombok builder.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 第三方集成--同步到AI平台的测试项下的报告标签
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IntergrationSyncReportLabelRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 报告标签名称
     */
    private String reportLabel;

    /**
     * 报告标签备注
     */
    private String remark;

    /**
     * 报告标签状态
     */
    private Integer status;
}
