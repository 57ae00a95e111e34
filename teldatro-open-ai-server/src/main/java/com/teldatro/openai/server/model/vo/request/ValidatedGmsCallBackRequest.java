/*
 * Wraps a validation callback body around its rawResult object.
 */
package com.teldatro.openai.server.model.vo.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class ValidatedGmsCallBackRequest implements Serializable {

    private ValidatedGmsCallBackRawResultRequest rawResult;

}
