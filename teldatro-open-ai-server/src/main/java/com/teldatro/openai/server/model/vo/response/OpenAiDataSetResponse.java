/*
 * Describes one data set as it is returned to callers, with accessors, equals, hashCode and
 * toString generated by Lombok @Data over every field. The two timestamps go out through Jackson
 * as yyyy-MM-dd HH:mm:ss strings at GMT+8, and Spring binds them from the same pattern. markNum is
 * a Long while num is an Integer, so comparing the two needs unboxing, and either one is null
 * until it is filled.
 */
package com.teldatro.openai.server.model.vo.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 数据集信息：数据集表的同名字段（由实体按同名属性复制或由分页查询映射），另加已标注数量与标签数量
 */
@Data
public class OpenAiDataSetResponse implements Serializable {

    /**
     * Pinned Java serialization version; keep it unchanged so that forms serialized earlier still
     * read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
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
     * 导入状态
     */
    private Integer importStatus;

    /**
     * 标注状态，0=未标注，1=已标注
     */
    private Integer markStatus;

    /**
     * 数据标签，JSON 数组文本
     */
    private String dataLabel;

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
     * 已标注的图片数量
     */
    private Long markNum;

    /**
     * 标签数量
     */
    private Integer labelNum;
}
