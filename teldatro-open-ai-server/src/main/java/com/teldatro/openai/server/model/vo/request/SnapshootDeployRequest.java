/*
 * Request body that deploys a snapshot, named by id and algorithm code, with a chosen deploy
 * status.
 */
package com.teldatro.openai.server.model.vo.request;

import com.teldatro.openai.server.common.constant.OpenAiModelDeployStatusEnum;
import lombok.Data;

import java.io.Serializable;

/**
 * Each new instance starts with the DEPLOY code as its status unless a caller sets another.
 */
@Data
public class SnapshootDeployRequest implements Serializable {

    /**
     * 算法代码
     */
    private String algoCode;

    /**
     * 快照id
     */
    private Long id;

    /**
     * 部署状态，默认为发布部署
     */
    private Integer deployStatus = OpenAiModelDeployStatusEnum.DEPLOY.getCode();
}
