/*
 * Row type for open_ai_data_set, one row per data set, mapped by MyBatis-Plus with a
 * database-assigned id, and given Lombok accessors, a builder and constructors. num counts the
 * pictures, and dataLabel holds the labels as JSON array text, the form the example client sends
 * as ["cat"].
 */
package com.teldatro.openai.server.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 数据集表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_data_set")
public class OpenAiDataSet implements Serializable {

    /**
     * Fixed serialization version for Serializable instances of this row.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 数据集名称
     */
    private String name;

    /**
     * 所属企业id
     */
    private Integer enterpriseId;

    /**
     * 标注类型
     */
    private Integer markType;

    /**
     * 数据量（图片数）
     */
    private Integer num;

    /**
     * 导入状态，1=导入完成
     */
    private Integer importStatus;

    /**
     * 标注状态，0=未标注，1=已标注
     */
    private Integer markStatus;

    /**
     * 数据标签，JSON 数组文本，例如：["a","b"]
     */
    private String dataLabel;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建用户id
     */
    private Integer createId;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
}
