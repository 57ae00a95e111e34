/*
 * Lists the ids of validation pictures to delete; this field is named idList, where the picture
 * deletes use ids.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ValidatedPictureDeleteRequest implements Serializable {
    /**
     * 验证图片id列表
     */
    private List<Long> idList;
}
