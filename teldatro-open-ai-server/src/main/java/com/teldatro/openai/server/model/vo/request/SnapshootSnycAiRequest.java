/*
 * Serializable request carrying an algorithm code, a list of label strings, a URL and a version,
 * with Lombok-generated accessors, constructors and builder.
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
public class SnapshootSnycAiRequest implements Serializable {


    private String algoCode;

    private List<String> markLabelInfo;

    private String url;

    private String version;
}
