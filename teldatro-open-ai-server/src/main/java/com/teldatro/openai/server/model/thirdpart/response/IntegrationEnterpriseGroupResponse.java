/*
 * Serializable data holder for one enterprise as returned in a third-party integration response.
 * It carries identity, validity date, branding paths, contact and work-hour settings, numeric 0/1
 * flags, the tenant id and the list of models the enterprise holds. Lombok generates all
 * accessors, equals, hashCode and toString.
 */
package com.teldatro.openai.server.model.thirdpart.response;

import com.teldatro.openai.server.model.vo.response.OpenAiEnterpriseListResponse;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The no-argument constructor keeps the field defaults, so hasLogo, isManager, isForShow and
 * wanjiEnable start at 0 and nationalCode at 1. The all-argument constructor sets every field from
 * its arguments, so those defaults do not apply there.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class IntegrationEnterpriseGroupResponse implements Serializable {

    /**
     * A fixed value of 1 keeps serialized forms compatible across recompiles while the fields stay
     * the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * As an Integer wrapper, an id that was never set stays null instead of 0.
     */
    private Integer id;

    /**
     * 企业名称
     */
    private String name;

    /**
     * 企业有效期
     */
    private Date validateDate;

    /**
     * 企业标识
     */
    private String code;

    /**
     * 系统名称
     */
    private String systemName;

    /**
     * 系统logo
     */
    private String logoPath;

    /**
     * 系统图标
     */
    private String iconPath;

    /**
     * 拼音名称
     */
    private String pyName;

    /**
     * 企业简称
     */
    private String shortName;

    /**
     * 是否有企业的logo  0：无  1：有
     */
    private Integer hasLogo = 0;

    /**
     * 是否审核通过   0：待审核  1：审核通过
     */
    private Integer isPass;

    /**
     * 图文内容  存放公众号二维码 默认空
     */
    private String content;

    /**
     * 所属行业
     */
    private Integer industryId;

    /**
     * 联系号码
     */
    private String phone;

    /**
     * 报警电话号码
     */
    private String insurancePhone;

    /**
     * 上班时间
     */
    private String startWorkTime;

    /**
     * 下班时间
     */
    private String endWorkTime;

    /**
     * 部门数量限制
     */
    private Integer depCountLimit;

    /**
     * 密码过期天数
     */
    private Integer passwordExpireDays;

    /**
     * 创建人id
     */
    private Integer createrId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 联系人名称
     */
    private String contact;

    /**
     * 多租户ID（SAAS）
     */
    private Long tenantId;

    /**
     * 是否是后台管理用的企业 0：非  1：是
     */
    private Integer isManager = 0;

    /**
     * 是否是展示用的企业 0：非  1：是
     */
    private Integer isForShow = 0;

    /**
     * Held as a plain string; this class does not check its format.
     */
    private String email;

    /**
     * 区号
     */
    private Integer nationalCode = 1;

    /**
     * 是否需要短信
     */
    private Integer needSms;

    /**
     * 客户来源
     */
    private Integer customerId;

    /**
     * 新问答萬纪功能是否啟用，默认0
     */
    private Integer wanjiEnable = 0;

    /**
     * 机构的域名后缀
     */
    private String suffix;

    /**
     * 机构具备的模型列表
     */
    private List<OpenAiEnterpriseListResponse> modelPrivilegeList;

}
