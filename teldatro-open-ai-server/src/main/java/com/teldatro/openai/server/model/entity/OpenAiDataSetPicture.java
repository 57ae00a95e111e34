/*
 * Maps one picture of a data set to a row of open_ai_data_set_picture through MyBatis-Plus,
 * linking it to its set by dataSetId and to an enterprise by enterpriseId. The annotation result
 * is kept in markInfo as raw JSON array text, and alreadyMark, status and isRead are 0/1 flags.
 * The id is left null when inserting and is filled from the database's auto-increment. Lombok
 * supplies the accessors, a builder, and both a no-argument and an all-argument constructor.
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
 * 数据集图片表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_data_set_picture")
public class OpenAiDataSetPicture implements Serializable {

    /**
     * Fixed at 1 so Java serialization uses this version rather than one computed from the field
     * list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 数据集id
     */
    private Long dataSetId;

    /**
     * 所属企业id
     */
    private Integer enterpriseId;

    /**
     * 图片名称
     */
    private String name;

    /**
     * 图片地址
     */
    private String url;

    /**
     * 数据类型
     */
    private Integer dataType;

    /**
     * 标注信息，JSON 数组文本
     */
    private String markInfo;

    /**
     * 是否带标注信息，0=未标注，1=已标注
     */
    private Integer alreadyMark;

    /**
     * 标注状态，0=未标注，1=已标注
     */
    private Integer status;

    /**
     * 是否已读，0=未读，1=已读
     */
    private Integer isRead;

    /**
     * 图片格式
     */
    private String format;

    /**
     * 图片大小
     */
    private Long size;

    /**
     * 分辨率
     */
    private String resolutionRatio;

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
