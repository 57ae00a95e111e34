/*
 * Flat response value object for one algorithm privilege entry, linking an algorithm code to one
 * snapshot and carrying channel, deployment type, category, version and hardware property. The
 * numeric codes are passed through as raw values, so callers must read them against the listed
 * meanings. Lombok supplies the builder, constructors and accessors.
 */
package com.teldatro.openai.server.model.vo.response;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * <p>
 * 算法对应的权限表
 * </p>
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OpenAiPrivilegeResponse implements Serializable {

    /**
     * Kept at 1; altering it breaks deserialization of instances written under the current value.
     */
    private static final long serialVersionUID=1L;

    /**
     * 自增id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 快照id
     */
    private Long snapshootId;

    /**
     * 算法名称
     */
    private String name;

    /**
     * 公开渠道:1-对内 2-对外公开 3-对内，对外公开 4-营销算法
     */
    private Integer channel;

    /**
     * 部署类型：1-公有； 2-私有 3：私有部署
     */
    private Integer deployType;

    /**
     * 模型分类：零售 10000，商业 10100， 教育 10200，文博 10300
     */
    private Long modelCategory;

    /**
     * 模型分类名称
     */
    private String modelCategoryName;

    /**
     * 版本号
     */
    private String version;

    /**
     * 模型属性：1-NVIDIA，2-昇腾
     */
    private Integer modelProperty;

}
