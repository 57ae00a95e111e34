/*
 * Response item describing one snapshot test item by its names and report labels.
 */
package com.teldatro.openai.server.model.vo.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SnapshootUpdateTestItemResponse implements Serializable {

    private String name;

    /**
     * English form of name; the two are independent strings with no fallback between them.
     */
    private String nameEn;

    private List<SnapshootUpdateReportLabelResponse> reportLabels;
}
