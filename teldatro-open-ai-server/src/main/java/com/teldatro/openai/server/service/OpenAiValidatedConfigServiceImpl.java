/*
 * Starts model validation runs and stores their results. add loads the snapshot model and gathers
 * image URLs from an optional dataset and from the request. It then saves one validation config
 * row and one picture row per URL, marks the model validated, and sends one inference request per
 * picture to the GMS integration service. Each request's callback URL ends with its picture id,
 * and gmsCallBack receives that id and stores one confidence row per detection result. Both
 * methods run in a transaction that rolls back on any exception.
 */
package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.IsValidatedEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.common.utils.DateUtils;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedConfigMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedPictureConfidenceMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedPictureMapper;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.entity.OpenAiValidatedConfig;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPicture;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPictureConfidence;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationInferenceArithmeticRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationInferenceRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedConfigAddRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedGmsCallBackRawResultRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedGmsCallBackRawResultResultsRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedGmsCallBackRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiValidatedConfigService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationGmsService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Slf4j
public class OpenAiValidatedConfigServiceImpl extends ServiceImpl<OpenAiValidatedConfigMapper, OpenAiValidatedConfig> implements IOpenAiValidatedConfigService {

    @Autowired
    private OpenAiValidatedConfigMapper openAiValidatedConfigMapper;

    @Autowired
    private OpenAiValidatedPictureConfidenceMapper openAiValidatedPictureConfidenceMapper;

    @Autowired
    private OpenAiValidatedPictureMapper openAiValidatedPictureMapper;

    @Autowired
    private OpenAiDataSetMapper openAiDataSetMapper;

    @Autowired
    private OpenAiDataSetPictureMapper openAiDataSetPictureMapper;

    @Autowired
    private OpenAiSnapshootModelMapper openAiSnapshootModelMapper;

    /**
     * Base callback address; add appends each picture id directly with no separator, so a base
     * ending in "/callback/" becomes "/callback/42" for picture 42.
     */
    @Value("${gms.inference.callback.url}")
    private String inferenceCallBackUrl;

    @Autowired
    private IntegrationGmsService integrationGmsService;


    /**
     * 新增模型验证
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult add(ValidatedConfigAddRequest vo) {
        // The snapshot is loaded first; if it is missing, CommonException stops the call before
        // anything is written.
        OpenAiSnapshootModel openAiSnapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>().eq("id", vo.getSnapshootId()));
        if (openAiSnapshootModel == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        OpenAiDataSet dataSet = null;
        // The dataset is optional: a null id skips the lookup, and an id with no matching row also
        // leaves dataSet null.
        if (vo.getDataSetId() != null) {
            dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getDataSetId()));
        }
        // The run needs an existing dataset or a non-empty URL list. An existing dataset passes
        // this check even when it has no pictures; with no request URLs, the run then goes ahead
        // with zero pictures and an empty inference list.
        if (dataSet == null && CollectionUtils.isEmpty(vo.getUrls())) {
            throw new CommonException(ExceptionEnum.VALIDATE_INFO_EMPTY);
        }
        // Dataset picture URLs come first, then request URLs. Duplicates are kept, so a URL in
        // both gets two picture rows and two inference requests.
        List<String> urls = new ArrayList<>();
        if (dataSet != null) {
            List<OpenAiDataSetPicture> openAiDataSetPictures = openAiDataSetPictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().eq("data_set_id", dataSet.getId()));
            if (!CollectionUtils.isEmpty(openAiDataSetPictures)) {
                for (OpenAiDataSetPicture openAiDataSetPicture : openAiDataSetPictures) {
                    urls.add(openAiDataSetPicture.getUrl());
                }
            }
        }
        if (!CollectionUtils.isEmpty(vo.getUrls())) {
            urls.addAll(vo.getUrls());
        }
        // Enterprise and creator come from the current authenticated user's group id and id.
        // iouThres goes through doubleValue into new BigDecimal(double), which keeps the double's
        // exact binary expansion, so 0.45 becomes 0.45000000000000001110…; getIouThres must be
        // non-null.
        OpenAiValidatedConfig config = OpenAiValidatedConfig.builder()
                .enterpriseId(Authenticator.getInstance().getCurrentUser().getGroupId())
                .snapshotId(vo.getSnapshootId())
                .isAdvanced(vo.getIsAdvanced())
                .iouThres(new BigDecimal(vo.getIouThres().doubleValue()))
                .imgsz(vo.getImgsz())
                .createId(Authenticator.getInstance().getCurrentUser().getId())
                .build();
        // The config is inserted before the loop because MyBatis-Plus writes the generated id back
        // into config, and each picture row needs config.getId().
        openAiValidatedConfigMapper.insert(config);
        List<IntegrationInferenceRequest> list = new ArrayList<>();
        for (String url : urls) {
            OpenAiValidatedPicture picture = OpenAiValidatedPicture.builder()
                    .enterpriseId(Authenticator.getInstance().getCurrentUser().getGroupId())
                    .snapshotId(vo.getSnapshootId())
                    .configId(config.getId())
                    .url(url)
                    .createId(Authenticator.getInstance().getCurrentUser().getId())
                    .build();
            // Each picture is inserted before its request is built, so its generated id exists for
            // the callback URL suffix.
            openAiValidatedPictureMapper.insert(picture);
            // modelId and modelVersion come from the snapshot's algo code and version. modelParam
            // is the arithmetic request serialized to JSON, with judgmentType 1 and serveId 666
            // fixed and the request's iouThres passed as given.
            list.add(IntegrationInferenceRequest.builder()
                    .picType("url")
                    .picUrl(url)
                    .modelId(openAiSnapshootModel.getAlgoCode())
                    .modelVersion(openAiSnapshootModel.getVersion())
                    .modelParam(JSON.toJSONString(IntegrationInferenceArithmeticRequest.builder()
                            .modelIdentifier(openAiSnapshootModel.getAlgoCode())
                            .judgmentType(1)
                            .serveId(666L)
                            .iouThres(vo.getIouThres())
                            .build()
                    ))
                    .customCallbackUrl(inferenceCallBackUrl + picture.getId())
                    .build());
        }
        // The model is flagged validated before the GMS call. Because that call runs inside the
        // transaction, an exception from it also rolls back the config, the picture rows and this
        // flag.
        openAiSnapshootModel.setIsValidated(IsValidatedEnum.VALIDATED.getCode());
        openAiSnapshootModelMapper.updateById(openAiSnapshootModel);
        // All requests go out in a single call with the whole list once the loop ends; with zero
        // URLs the list is empty.
        integrationGmsService.inference(list);
        return BaseResult.success();
    }

    /**
     * gms 推理回调
     * @param pictureId
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult gmsCallBack(Long pictureId, ValidatedGmsCallBackRequest vo) {
        // The full callback body and picture id are logged before any processing, so the payload
        // is recorded even if a later step throws.
        log.info("gms 推理回调:" + JSON.toJSONString(vo) + "id:" + pictureId);
        // pictureId is the suffix add appended to the callback URL. The loaded picture supplies
        // enterprise, snapshot, config and creator for every confidence row.
        OpenAiValidatedPicture picture = openAiValidatedPictureMapper.selectOne(new QueryWrapper<OpenAiValidatedPicture>().eq("id", pictureId));
        // One timestamp is taken for the whole callback, so createTime and updateTime are equal on
        // every row it inserts.
        Date now = new Date();
        ValidatedGmsCallBackRawResultRequest rawResult = vo.getRawResult();
        List<ValidatedGmsCallBackRawResultResultsRequest> results = rawResult.getResults();
        // One confidence row is inserted per result entry; an empty result list stores nothing and
        // still returns success.
        for (ValidatedGmsCallBackRawResultResultsRequest result : results) {
            // markInfo keeps the whole result entry as JSON, and confidence is the score rounded
            // half-up to four decimals, so 0.912345 is stored as 0.9123 and 0.91237 as 0.9124. The
            // creator is copied from the picture rather than taken from Authenticator.
            OpenAiValidatedPictureConfidence confidence = OpenAiValidatedPictureConfidence.builder()
                    .enterpriseId(picture.getEnterpriseId())
                    .snapshotId(picture.getSnapshotId())
                    .configId(picture.getConfigId())
                    .pictureId(picture.getId())
                    .markInfo(JSON.toJSONString(result))
                    .confidence(new BigDecimal(result.getScore().doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP))
                    .createId(picture.getCreateId())
                    .createTime(DateUtils.toLocalDateTime(now))
                    .updateTime(DateUtils.toLocalDateTime(now))
                    .build();
            openAiValidatedPictureConfidenceMapper.insert(confidence);
        }
        return BaseResult.success();
    }
}
