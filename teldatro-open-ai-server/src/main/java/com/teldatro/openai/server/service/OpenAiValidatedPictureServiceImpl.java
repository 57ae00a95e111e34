/*
 * Manages the pictures used to validate a snapshot's model: listing them with their config,
 * deleting them along with their confidence rows, and uploading new ones for inference. Both
 * listing and upload first find the validation config by snapshot id and fail if there is none.
 * Upload takes URLs from an optional data set plus the request, inserts one picture row per URL,
 * and builds one inference request per row. Each request's callback URL ends with the new row's
 * id. The requests go to the GMS service in a single batch after every row is inserted.
 */
package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.context.Authenticator;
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
import com.teldatro.openai.server.model.vo.request.ValidatedPictureDeleteRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedPicturePageRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureUploadRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiVdaliateConfigPictureResponse;
import com.teldatro.openai.server.service.interfaces.IOpenAiValidatedPictureService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationGmsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Extends MyBatis-Plus ServiceImpl over the validated picture mapper, but the methods below use
 * the separately injected openAiValidatedPictureMapper field for their queries.
 */
@Service
public class OpenAiValidatedPictureServiceImpl extends ServiceImpl<OpenAiValidatedPictureMapper, OpenAiValidatedPicture> implements IOpenAiValidatedPictureService {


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
     * Prefix for each inference callback: the picture id is appended with no separator, so a
     * prefix ending in "/" and id 42 yield a URL ending in "/42".
     */
    @Value("${gms.inference.callback.url}")
    private String inferenceCallBackUrl;

    @Autowired
    private IntegrationGmsService integrationGmsService;

    /**
     * Returns the snapshot's config together with every picture stored under that config, all as
     * one list; nothing in the request limits how many rows come back.
     */
    @Override
    public BaseResult pageList(ValidatedPicturePageRequest vo) {
        //校验配置信息
        OpenAiValidatedConfig validatedConfig=openAiValidatedConfigMapper.selectOne(new QueryWrapper<OpenAiValidatedConfig>().eq("snapshot_id",vo.getSnapshootId()));
        if(validatedConfig==null){
            // A snapshot with no config fails here with VALIDATE_INFO_EMPTY, while upload reports
            // the same case as VALIDATE_INFO_CONFIG_EMPTY.
            throw new CommonException(ExceptionEnum.VALIDATE_INFO_EMPTY);
        }
        // Filtering on config_id as well as snapshot_id keeps out rows tied to any other config of
        // the same snapshot.
        List<OpenAiValidatedPicture> pictures= openAiValidatedPictureMapper.selectList(new QueryWrapper<>( new OpenAiValidatedPicture()).eq("snapshot_id",vo.getSnapshootId()).eq("config_id",validatedConfig.getId()));
        OpenAiVdaliateConfigPictureResponse response= OpenAiVdaliateConfigPictureResponse.builder()
                .config(validatedConfig)
                .pictures(pictures)
                .build();
        return  BaseResult.success(response);
    }

    /**
     * rollbackFor=Exception makes checked exceptions roll back too, so a failure on any id undoes
     * the deletions already made for earlier ids.
     */
    @Transactional(rollbackFor=Exception.class)
    @Override
    public BaseResult deletePicture(ValidatedPictureDeleteRequest vo) {
        //删除验证图片记录
        for(Long id:vo.getIdList()){
            openAiValidatedPictureMapper.deleteById(id);
            // Confidence rows are keyed by picture_id, so each picture's rows are removed together
            // with it.
            openAiValidatedPictureConfidenceMapper.delete(new QueryWrapper<>(new OpenAiValidatedPictureConfidence()).eq("picture_id",id));
        }
        return BaseResult.success();

    }

    @Override
    public BaseResult upload(ValidatedPictureUploadRequest vo) {

        //校验配置信息
        OpenAiValidatedConfig validatedConfig=openAiValidatedConfigMapper.selectOne(new QueryWrapper<>(new OpenAiValidatedConfig()).eq("snapshot_id",vo.getSnapshootId()));
        if(validatedConfig==null){
            // A missing config stops the upload before any picture row is written or inference is
            // requested.
            throw new CommonException(ExceptionEnum.VALIDATE_INFO_CONFIG_EMPTY);
        }
        //查询快照
        OpenAiSnapshootModel openAiSnapshootModel=openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>().eq("id",validatedConfig.getSnapshotId()));
        // The snapshot supplies the algorithm code and version sent with every inference request,
        // so upload cannot go on without it.
        if(openAiSnapshootModel==null){
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }

        //整合数据集
        OpenAiDataSet dataSet=null;
        if(vo.getDataSetId()!=null) {
            dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getDataSetId()));
        }
        // Fails only when neither source can give URLs: no data set id and no URLs, or an id that
        // matches no data set and no URLs. A data set that exists but holds zero pictures still
        // passes, and with no request URLs the loop inserts nothing and inference gets an empty
        // list.
        if(dataSet==null&&CollectionUtils.isEmpty(vo.getUrls())){
            throw new CommonException(ExceptionEnum.VALIDATE_INFO_EMPTY);
        }
        List<String> urls=new ArrayList<>();
        // Data set picture URLs go first and request URLs are appended after them, with no
        // de-duplication, so a URL present in both gets two picture rows and two inference
        // requests.
        if(dataSet!=null){
            List<OpenAiDataSetPicture> openAiDataSetPictures=openAiDataSetPictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().eq("data_set_id",dataSet.getId()));
            if(!CollectionUtils.isEmpty(openAiDataSetPictures)){
                for(OpenAiDataSetPicture openAiDataSetPicture:openAiDataSetPictures){
                    urls.add(openAiDataSetPicture.getUrl());
                }
            }
        }
        if(!CollectionUtils.isEmpty(vo.getUrls())){
            urls.addAll(vo.getUrls());
        }
        List<IntegrationInferenceRequest> list=new ArrayList<>();
        //保存图片列表
        for (String url:urls){
            // The enterprise id comes from the current user's group id and the creator from the
            // user's id, so upload needs an authenticated user in context.
            OpenAiValidatedPicture picture=OpenAiValidatedPicture.builder()
                    .enterpriseId(Authenticator.getInstance().getCurrentUser().getGroupId())
                    .snapshotId(validatedConfig.getSnapshotId())
                    .configId(validatedConfig.getId())
                    .url(url)
                    .createId(Authenticator.getInstance().getCurrentUser().getId())
                    .build();
            // The insert must come before the request is built: it writes the generated id back
            // into picture, and that id forms the callback URL below.
            openAiValidatedPictureMapper.insert(picture);
            // modelParam is a nested JSON string carrying the model identifier and the IoU
            // threshold copied from the config.
            list.add(IntegrationInferenceRequest.builder()
                    .picType("url")
                    .picUrl(url)
                    .modelId(openAiSnapshootModel.getAlgoCode())
                    .modelVersion(openAiSnapshootModel.getVersion())
                    .modelParam(JSON.toJSONString(IntegrationInferenceArithmeticRequest.builder()
                    .modelIdentifier(openAiSnapshootModel.getAlgoCode())
                    .judgmentType(1)
                    .serveId(666l)
                    .iouThres(validatedConfig.getIouThres().doubleValue())
                    .build()))
                    .customCallbackUrl(inferenceCallBackUrl+picture.getId())
                    .build());
        }

        openAiSnapshootModelMapper.updateById(openAiSnapshootModel);
        //调用gms推理
        integrationGmsService.inference(list);
        // Success means only that the requests were handed to GMS; inference results come back
        // later through the per-picture callback URLs.
        return BaseResult.success();
    }

}
