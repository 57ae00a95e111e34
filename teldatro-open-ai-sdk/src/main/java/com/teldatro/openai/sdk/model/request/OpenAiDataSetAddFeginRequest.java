/*
 * Request body for creating a foreign data set: its name, mark-type and data-type codes, a label
 * string, the algorithm code and a list of picture entries.
 */
package com.teldatro.openai.sdk.model.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OpenAiDataSetAddFeginRequest implements Serializable {
        /**
         * 数据集名称
         */
    private String name;

        /**
         * 标注类型
         */
    private Integer markType;

        /**
         * 数据类型
         */
    private Integer dataType;

        /**
         * 标签信息
         */
    private String dataLabel;

        /**
         * 图像信息
         */
    private List<OpenAiDataSetPictureAddFeginRequest> pictures;

    /**
     * 算法code
     */
    private String algoCode;

}
