/*
 * Describes one data set picture as it is returned to callers, and Lombok @Data generates
 * accessors, equals, hashCode and toString over every field. Jackson writes createTime and
 * updateTime as yyyy-MM-dd HH:mm:ss strings at GMT+8, and Spring binds request parameters with the
 * same pattern. The field names mirror the table columns so that a copy by property name fills
 * them, so a field renamed here stays null after such a copy.
 */
package com.teldatro.openai.server.model.vo.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 数据集图片信息：数据集图片表的同名字段（由实体按同名属性复制或由分页查询映射），另加创建人名称
 */
@Data
public class OpenAiDataSetPictureResponse implements Serializable {

    /**
     * Fixed stream version for Java serialization; adding fields keeps earlier serialized
     * instances readable, but changing this value makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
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
     * 是否带标注信息
     */
    private Integer alreadyMark;

    /**
     * 标注状态，0=未标注，1=已标注
     */
    private Integer status;

    /**
     * 是否已读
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
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    /**
     * 创建用户id
     */
    private Integer createId;

    /**
     * 更新时间
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime updateTime;

    /**
     * 创建人名称，取自权限服务
     */
    private String createName;
}
