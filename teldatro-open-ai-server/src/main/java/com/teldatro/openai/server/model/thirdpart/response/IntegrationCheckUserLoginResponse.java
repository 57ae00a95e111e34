/*
 * Carries the result of a user login check as five boxed fields that all start as null. Each
 * setter returns the same instance, so a response can be filled in one chained expression.
 * toString prints every field.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import java.io.Serializable;

public class IntegrationCheckUserLoginResponse implements Serializable {
    private Integer userId;
    private Integer groupId;
    private String userName;
    /**
     * A Boolean object rather than a primitive, so a caller must check for null before unboxing it
     * to boolean, or a NullPointerException is thrown.
     */
    private Boolean canLoginFlag;
    /**
     * Kept as an Integer rather than a Boolean, and nothing here limits its values.
     */
    private Integer isAgency;

    public Integer getUserId() {
        return userId;
    }

    public IntegrationCheckUserLoginResponse setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public IntegrationCheckUserLoginResponse setGroupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public IntegrationCheckUserLoginResponse setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public Boolean getCanLoginFlag() {
        return canLoginFlag;
    }

    public IntegrationCheckUserLoginResponse setCanLoginFlag(Boolean canLoginFlag) {
        this.canLoginFlag = canLoginFlag;
        return this;
    }

    public Integer getIsAgency() {
        return isAgency;
    }

    public IntegrationCheckUserLoginResponse setIsAgency(Integer isAgency) {
        this.isAgency = isAgency;
        return this;
    }

    /**
     * Only userName is wrapped in quotes, so a null name prints as userName='null'.
     */
    @Override
    public String toString() {
        return "IntegrationCheckUserLoginResponse{" +
                "userId=" + userId +
                ", groupId=" + groupId +
                ", userName='" + userName + '\'' +
                ", canLoginFlag=" + canLoginFlag +
                ", isAgency=" + isAgency +
                '}';
    }
}
