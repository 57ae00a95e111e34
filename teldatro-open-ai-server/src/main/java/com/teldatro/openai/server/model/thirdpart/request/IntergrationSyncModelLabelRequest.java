/*
 * Serializable Lombok holder for one label: its name, its pinyin, a list of mark label strings and
 * a list of nested report label requests.
 */
package com.teldatro.openai.server.model.thirdpart.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class IntergrationSyncModelLabelRequest implements Serializable {

    private String labelName;

    private String pinyin;

    private List<String> markLabel = new ArrayList<>();

    private List<IntergrationSyncReportLabelRequest> reportLabels = new ArrayList<>();

}
