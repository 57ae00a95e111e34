/*
 * Serializable Lombok wrapper that groups a list of IntergrationSyncModelRequest entries as a
 * single request body.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class IntergrationSyncAiModelRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list has no initializer, so it stays null until it is set.
     */
    private List<IntergrationSyncModelRequest> paasInfo;

}
