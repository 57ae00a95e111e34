package com.teldatro.openai.server.model.thirdpart.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

/**
 * 第三方集成--企业全量信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class IntegrationEnterpriseGroupInfoResponse implements Serializable {

    /**
     * A fixed version ID keeps serialized instances readable after compatible changes such as
     * adding a field.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 创建公司的标签,直客
     */
    public static final String ORGANIZE_ENTERPRISE_SAVE = "ORGANIZE_ENTERPRISE_SAVE";

    /**
     * 指定企业ID
     */
    public static final int WANDIANZHANG = 211;

    /**
     * 测试团队
     */
    public static final int TEST = 1084;


    /**
     * 正式测试团队
     */
    public static final int FORMAL_TEST = 1567;

    /**
     * 指定企业ID
     */
    public static final int XINIU = 1060;

    /**
     * 指定企业ID
     */
    public static final int LAOBAIXING = 44;

    /**
     * 指定企业ID
     */
    public static final int RENBEN = 84;

    /**
     * 指定企业ID
     */
    public static final int BOSIDENG = 123;


    /**
     * 指定企业ID
     */
    public static final int KELE = 3478;


    /****
     *  公司部门上限默认16
     */
    public static final int NEW_DEPT_COUNT_LIMIT = 16;

    /**
     * 企业id
     */
    private Integer id;

    /**
     * 企业名称
     */
    private String name;

    /**
     * 集团编码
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
     * 系统icon
     */
    private String iconPath;

    /**
     * 首字母
     */
    private String pyName;

    /**
     * 系统简称
     */
    private String shortName;

    /**
     * 是否有logo
     */
    private Integer hasLogo = 0;

    /**
     * 是否是终端,0 不是,1 是
     */
    private Integer isPass;

    /**
     * 入网协议内容
     */
    private String content;

    /**
     * 行业id
     */
    private Integer industryId;

    /**
     * 集团工作电话
     */
    private String phone;

    /**
     * 24小时服务电话
     */
    private String insurancePhone;

    /**
     * 工作时间
     */
    private String startWorkTime;

    /**
     * 工作时间
     */
    private String endWorkTime;

    /**
     * 部门上限
     */
    private Integer depCountLimit;

    /**
     * 密码过期时间:0 表示天天不过期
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
     * 联系人
     */
    private String contact;

    /**
     * 所属集团 ID
     */
    private Long tenantId;

    /**
     * 是否经纪人
     */
    private Integer isManager = 0;

    /**
     * 是否是展示
     */
    private Integer isForShow = 0;

    /**
     * 到期时间
     */
    private Date validateDate;

    /**
     * 集团邮箱
     */
    private String email;

    /**
     * 国家区号
     */
    private Integer nationalCode = 1;

    /**
     * 是否需要短信验证码 1 需要 or 0 不需要
     */
    private Integer needSms;

    /**
     * 客分析企业来源 crm crm客户绑定的ID
     */
    private Integer customerId;

    /**
     * 消息接收条数
     */
    private Integer messageCount = 0;

    /**
     * 玩机 0 未开启 1 店长已开启 店员未开启  2 店长 店员 均开启
     */
    private Integer wanjiEnable = 0;

    /**
     * 手机号后缀
     */
    private String suffix;

    /**
     * 是否是注册  1 是 or 0 否
     */
    private Integer isRegistry = 0;

}
