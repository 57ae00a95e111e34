/*
 * Request body holding the id of the snapshot to cancel; Lombok generates accessors, constructors
 * and a builder.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SnapshootCancelRequest implements Serializable {

    private Long snapshotId;
}
