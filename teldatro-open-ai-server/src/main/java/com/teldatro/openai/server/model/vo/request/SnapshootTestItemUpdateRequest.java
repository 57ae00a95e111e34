/*
 * Serializable request carrying a name, an English name and a list of nested label update
 * requests, built through Lombok-generated builder, constructors or setters.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SnapshootTestItemUpdateRequest implements Serializable {

    private String name;

    private String nameEn;

    private List<SnapshootUpdateLabelRequest> reportLabels;

}
