/*
 * Serializable Lombok bean for one test item, holding the strings name and nameEn plus its report
 * labels.
 */
package com.teldatro.openai.sdk.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenAiForeginSnapshootDetailTestItemResponse implements Serializable {
    private String name;
    private String nameEn;
    /**
     * Stays null unless set, because neither the builder nor the no-args constructor supplies a
     * default list.
     */
    private List<OpenAiForeginSnapshootDetailReportLabelResponse> reportLabels;
}
