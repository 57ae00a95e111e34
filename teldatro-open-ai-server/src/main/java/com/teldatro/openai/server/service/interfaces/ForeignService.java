/*
 * Declares the queries this server answers for other systems: enterprise, snapshot, snapshot
 * version, algorithm channel, basic model and platform snapshot lookups, plus a sign code map and
 * large-model detail. Every method returns the untyped BaseResult, so callers get no compile-time
 * type for the payload and must know each method's result shape.
 */
package com.teldatro.openai.server.service.interfaces;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.sdk.model.request.BasicLLMDetailRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignAlgoChannelListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBasicListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootVersionListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignFilterSnapshotVersionRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignPlatformSnapshotListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;

public interface ForeignService {
    /**
     * Takes a bare group key string rather than a request object, unlike the other queries here.
     */
    BaseResult enterpriseList(String groupKey);

    BaseResult snapshotList(OpenAiForeignSnapshootListRequest request);

    BaseResult snapshotItemList(SnapshootDetailRequest request);

    BaseResult batchSnapshotListV2(OpenAiForeignBatchSnapshootListRequest request);

    BaseResult batchSnapshotVersionList(OpenAiForeignBatchSnapshootVersionListRequest request);

    BaseResult filterSnapshotVersion(OpenAiForeignFilterSnapshotVersionRequest request);

    BaseResult algoChannelList(OpenAiForeignAlgoChannelListRequest request);

    BaseResult basicList(OpenAiForeignBasicListRequest request);

    BaseResult platformSnapshotList(OpenAiForeignPlatformSnapshotListRequest request);

    /**
     * Takes no input, so it can only return a result that does not depend on the caller's request.
     */
    BaseResult signCodeMap();

    BaseResult llmDetail(BasicLLMDetailRequest request);
}
