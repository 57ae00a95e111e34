/*
 * Names by its id the snapshot that is to be deleted.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class SnapshootDeleteRequest implements Serializable {
    /**
     * 快照id
     */
    private Long id;
}
