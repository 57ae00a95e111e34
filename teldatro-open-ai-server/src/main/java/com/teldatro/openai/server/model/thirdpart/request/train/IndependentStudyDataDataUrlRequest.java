/*
 * Pairs an image URL, an optional bar code and a list of object entries, built through two static
 * factories over Lombok's builder. No public no-arg constructor is generated here, so instances
 * come from these factories or from the builder.
 */
package com.teldatro.openai.server.model.thirdpart.request.train;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class IndependentStudyDataDataUrlRequest implements Serializable {

    private String barCode;

    private String imgUrl;

    private List<IndependentStudyDataDataObjectRequest> object;

    /**
     * barCode is never set by this form and stays null; the list reference is stored exactly as
     * passed.
     */
    public static IndependentStudyDataDataUrlRequest build(String imgUrl, List<IndependentStudyDataDataObjectRequest> object) {
        return IndependentStudyDataDataUrlRequest.builder()
                .imgUrl(imgUrl)
                .object(object)
                .build();
    }

    /**
     * Same as the two-argument form, but also fills barCode.
     */
    public static IndependentStudyDataDataUrlRequest build(String barCode, String imgUrl, List<IndependentStudyDataDataObjectRequest> object) {
        return IndependentStudyDataDataUrlRequest.builder()
                .barCode(barCode)
                .imgUrl(imgUrl)
                .object(object)
                .build();
    }
}
