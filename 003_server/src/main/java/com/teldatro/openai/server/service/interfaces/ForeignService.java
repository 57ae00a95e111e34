package com.teldatro.openai.server.service.interfaces;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignSnapshootListRequest;

public interface ForeignService {
    BaseResult enterpriseList(String token);

    BaseResult snapshotList(OpenAiForeignSnapshootListRequest request);
}
