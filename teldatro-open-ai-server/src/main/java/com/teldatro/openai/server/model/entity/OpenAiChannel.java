/*
 * Row type for open_ai_channel, mapped by MyBatis-Plus, with Lombok accessors, a builder and
 * constructors; each row pairs a channel code, held in id, with the channel's name.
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

/**
 * <p>
 * 引擎渠道表（主键即渠道编码，见ChannelEnum）
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("open_ai_channel")
public class OpenAiChannel implements Serializable {

    /**
     * Fixed serialization version for Serializable instances of this row.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键，即渠道编码（ChannelEnum 的 code）
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 渠道名称（ChannelEnum 常量名）
     */
    private String name;
}
