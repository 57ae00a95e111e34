package com.teldatro.openai.server.service.interfaces;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.BasicLLMDetailRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignAlgoChannelListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignBasicListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignBatchSnapshootListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignBatchSnapshootVersionListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignFilterSnapshotVersionRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignPlatformSnapshotListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;

public interface ForeignService {
    BaseResult enterpriseList(String token);

    BaseResult snapshotList(OpenAiForeignSnapshootListRequest request);

    BaseResult snapshotItemList(SnapshootDetailRequest request);

    BaseResult batchSnapshotListV2(OpenAiForeignBatchSnapshootListRequest request);

    BaseResult batchSnapshotVersionList(OpenAiForeignBatchSnapshootVersionListRequest request);

    BaseResult filterSnapshotVersion(OpenAiForeignFilterSnapshotVersionRequest request);

    BaseResult algoChannelList(OpenAiForeignAlgoChannelListRequest request);

    BaseResult basicList(OpenAiForeignBasicListRequest request);

    BaseResult platformSnapshotList(OpenAiForeignPlatformSnapshotListRequest request);

    BaseResult signCodeMap();

    BaseResult llmDetail(BasicLLMDetailRequest request);
}
