/*
 * Carries a training callback: a description, a state, a list of per-item train results and flags.
 * The initializers default to not an upgraded service and to notifying both downstream targets.
 */
package com.teldatro.openai.server.model.thirdpart.response.train;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class IndependentStudyCallbackResponse implements Serializable {
    /**
     * 训练描述信息
     */
    private String other;

    /**
     * 训练返回的结果
     */
    private List<IndependentStudyDataCallbackResponse> data;

    /**
     * 训练状态
     */
    private String state;

    /**
     * 是否为升级上架的服务
     */
    private Boolean isCustom = false;

    /**
     * Starts at 0 rather than null, so a new instance reports 0 until it is set.
     */
    private Integer otherFlag = 0;

    /**
     * 是否通知 paas
     */
    private Boolean isNoticePaas = true;

    /**
     * 是否通知 GMS
     */
    private Boolean isNoticeGMS = true;
}
