/*
 * Response value object for a basic algorithm model, nesting every snapshot of that model under
 * its identity and deployment type. Lombok generates the accessors, builder and both constructors,
 * so the object can be filled by builder or by setters before it is serialized.
 */
package com.teldatro.openai.server.model.vo.response;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 算法模型基础表
 * </p>
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OpenAiBasicsModelResponse implements Serializable {

    /**
     * Fixed serialization version; changing it stops instances serialized under the old value from
     * deserializing.
     */
    private static final long serialVersionUID=1L;

    /**
     * 自增id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 算法名称
     */
    private String name;

    /**
     * 算法编号
     */
    private String algoCode;

    /**
     * 部署类型：1-公有； 2-私有
     */
    private Integer deployType;

    /**
     * 快照列表
     */
    private List<OpenAiSnapshootModelResponse> snapshootList;

}
