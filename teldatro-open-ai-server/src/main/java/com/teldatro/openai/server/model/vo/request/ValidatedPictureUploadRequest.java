/*
 * Lists picture URLs to upload for validation, tied to one snapshoot and one dataset by id.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ValidatedPictureUploadRequest implements Serializable {

    /**
     * 算法id
     */
    private Long snapshootId;

    /**
     * 数据集id
     */
    private Long dataSetId;

    /**
     * url list
     */
    private List<String> urls;

}
