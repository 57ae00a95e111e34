package com.teldatro.openai.common.model.privilege;

import lombok.Data;

/**
 * 用户信息
 */
@Data
public class UsersPojo {

    /**
     * 用户id
     */
    private Integer id;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 企业id
     */
    private Integer groupId;
}
