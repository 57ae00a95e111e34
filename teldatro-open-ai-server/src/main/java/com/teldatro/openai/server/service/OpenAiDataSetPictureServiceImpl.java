/*
 * Handles the pictures stored under a data set: paging, lookup by id, export by id list, deletion
 * and saving mark information. The detail view also fetches the creator's user name from the
 * privilege service. Deleting or updating pictures also writes back to the owning data set row.
 * Deletion lowers the set's stored count. An update merges the picture's mark object names into
 * the set's JSON label array, adds new names to the mark label table, and marks the set once no
 * unmarked picture is left. batchUpdatePicture runs updatePicture for each item inside one
 * transaction.
 */
package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.AlreadyMarkEnum;
import com.teldatro.openai.server.common.constant.IsReadEnum;
import com.teldatro.openai.server.common.constant.MarkStatusEnum;
import com.teldatro.openai.server.common.utils.DateUtils;
import com.teldatro.openai.server.common.utils.RegexUtils;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiMarkLabelMapper;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiMarkLabel;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataDataObjectRequest;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationUserPojoResponse;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetBatchUpdatePictureRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureDeleteRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureDetailRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureExportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPicturePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetUpdatePictureRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiDataSetPictureResponse;
import com.teldatro.openai.server.service.feign.PrivilegeFeign;
import com.teldatro.openai.server.service.interfaces.IOpenAiDataSetPictureService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class OpenAiDataSetPictureServiceImpl extends ServiceImpl<OpenAiDataSetPictureMapper, OpenAiDataSetPicture> implements IOpenAiDataSetPictureService {

    @Autowired
    private OpenAiDataSetPictureMapper openAiDataSetPictureMapper;

    @Autowired
    private OpenAiDataSetMapper openAiDataSetMapper;

    @Autowired
    private PrivilegeFeign privilegeFeign;

    @Autowired
    private OpenAiMarkLabelMapper openAiMarkLabelMapper;

    @Override
    public BaseResult pageList(OpenAiDataSetPicturePageRequest vo) {
        // The data set must exist before paging, so an unknown dataSetId fails with DATA_SET_EMPTY
        // instead of returning an empty page; the mapper receives the whole request for its
        // filters.
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getDataSetId()));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }
        Page page = new Page(vo.getPageNo(), vo.getPageSize());
        return BaseResult.success(openAiDataSetPictureMapper.pageList(page, vo));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult deletePicture(OpenAiDataSetPictureDeleteRequest vo) {
        if (CollectionUtils.isEmpty(vo.getIds())) {
            return BaseResult.success();
        }
        // Requested ids that match no row are dropped here, so reallyDeleteIds and the count
        // decrement match only rows that exist; ids [1, 2, 9] with 9 missing delete two rows and
        // lower num by 2.
        List<OpenAiDataSetPicture> pictures = openAiDataSetPictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().in("id", vo.getIds()));
        if (CollectionUtils.isEmpty(pictures)) {
            return BaseResult.success();
        }
        List<Long> reallyDeleteIds = pictures.stream().map(OpenAiDataSetPicture::getId).collect(Collectors.toList());
        List<Long> dataSetIdList = pictures.stream().map(OpenAiDataSetPicture::getDataSetId).distinct().collect(Collectors.toList());
        // Only one data set's num is adjusted, so pictures from several sets are rejected before
        // anything is deleted.
        if (dataSetIdList.size() > 1) {
            throw new CommonException(ExceptionEnum.DATA_SET_PICTURE_DIFF);
        }
        Long dataSetId = dataSetIdList.get(0);

        // The delete runs before the set lookup; if the set is missing, the exception rolls the
        // delete back under the transaction.
        openAiDataSetPictureMapper.deleteBatchIds(reallyDeleteIds);
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", dataSetId));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }
        dataSet.setNum(dataSet.getNum() - reallyDeleteIds.size());
        openAiDataSetMapper.updateById(dataSet);

        return BaseResult.success();
    }

    @Override
    public BaseResult export(OpenAiDataSetPictureExportRequest vo) {
        // An empty id list returns success with no data, not every picture.
        if (CollectionUtils.isEmpty(vo.getIds())) {
            return BaseResult.success();
        }
        return BaseResult.success(openAiDataSetPictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().in("id", vo.getIds())));
    }

    @Override
    public BaseResult detail(OpenAiDataSetPictureDetailRequest vo) {
        OpenAiDataSetPicture picture = openAiDataSetPictureMapper.selectOne(new QueryWrapper<OpenAiDataSetPicture>().eq("id", vo.getId()));
        if (picture == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_PICTURE_EMPTY);
        }

        OpenAiDataSetPictureResponse response = new OpenAiDataSetPictureResponse();
        BeanUtils.copyProperties(picture, response);

        // createId was copied from the picture by copyProperties; a remote error becomes
        // REMOTE_ERROR instead of a response with no creator name.
        BaseResult<IntegrationUserPojoResponse> result = privilegeFeign.getUsersById(response.getCreateId());
        if(result.getIsError()){
            throw new CommonException(ExceptionEnum.REMOTE_ERROR);
        }
        response.setCreateName(result.getData().getUserName());
        return BaseResult.success(response);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult batchUpdatePicture(OpenAiDataSetBatchUpdatePictureRequest vo) {
        if (CollectionUtils.isEmpty(vo.getList())) {
            return BaseResult.success();
        }
        // updatePicture is called directly, so the outer transaction covers the whole batch and an
        // exception on any item rolls back the items already saved. Each item rereads its data
        // set, so later items see labels merged by earlier ones in the same set.
        for (OpenAiDataSetUpdatePictureRequest item : vo.getList()) {
            updatePicture(item);
        }
        return BaseResult.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult updatePicture(OpenAiDataSetUpdatePictureRequest vo) {
        OpenAiDataSetPicture picture = openAiDataSetPictureMapper.selectOne(new QueryWrapper<OpenAiDataSetPicture>().eq("id", vo.getId()));
        if (picture == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_PICTURE_EMPTY);
        }
        // 修改对象
        picture.setMarkInfo(vo.getMarkInfo());
        // status becomes MARKED on every save, even with empty markInfo, while alreadyMark follows
        // the content: clearing markInfo resets alreadyMark to DEFAULT but keeps status MARKED.
        picture.setStatus(MarkStatusEnum.MARKED.getCode());
        if (!StringUtils.isEmpty(vo.getMarkInfo())) {
            picture.setAlreadyMark(AlreadyMarkEnum.MARKED.getCode());
        } else {
            picture.setAlreadyMark(AlreadyMarkEnum.DEFAULT.getCode());
        }
        // Any non-null isRead value sets READ; null leaves the stored flag as it was.
        if (vo.getIsRead() != null) {
            picture.setIsRead(IsReadEnum.READ.getCode());
        }
        Date now = new Date();
        picture.setUpdateTime(DateUtils.toLocalDateTime(now));
        openAiDataSetPictureMapper.updatePicture(picture);
        // 同步数据集中对象标签属性
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", picture.getDataSetId()));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }
        String dataLabel = dataSet.getDataLabel();
        List<String> dataLabelList = new ArrayList<>();
        // An empty label string leaves an empty list, so the first saved names start the set's
        // label array.
        if (!StringUtils.isEmpty(dataLabel)) {
            dataLabelList = JSON.parseArray(dataLabel, String.class);
        }
        // A null or empty parse result skips label merging, but the set row is still rewritten and
        // its mark status rechecked below.
        List<IndependentStudyDataDataObjectRequest> markObjects = JSON.parseArray(picture.getMarkInfo(), IndependentStudyDataDataObjectRequest.class);
        if (!CollectionUtils.isEmpty(markObjects)) {
            for (IndependentStudyDataDataObjectRequest independentStudyDataDataObjectRequest : markObjects) {
                // 如果有特殊符号进行处理
                String name = RegexUtils.replace(independentStudyDataDataObjectRequest.getName(), RegexUtils.LABEL_SPECIAL);
                if (!StringUtils.isEmpty(name) && !dataLabelList.contains(name)) {
                    dataLabelList.add(name);
                }

                // The mark label table holds each name once across all sets; the count check
                // avoids inserting a duplicate.
                Long count = openAiMarkLabelMapper.selectCount(new QueryWrapper<OpenAiMarkLabel>().eq("name", name));
                if (count < 1) {
                    openAiMarkLabelMapper.insert(OpenAiMarkLabel.builder().name(name).createTime(DateUtils.toLocalDateTime(now)).build());
                }
            }
        }
        dataSet.setDataLabel(JSON.toJSONString(dataLabelList));
        // 判断数据集是否全部标注
        QueryWrapper<OpenAiDataSetPicture> wrapper = new QueryWrapper<OpenAiDataSetPicture>()
                .eq("data_set_id", dataSet.getId()).eq("status", MarkStatusEnum.UN_MARKED.getCode());
        // The count runs after this picture was updated in the same transaction, so it is already
        // excluded; a set of 3 with 2 marked reaches 0 here when the third is saved. The set
        // status is only ever raised to MARKED here, never reset.
        Long unMarkCount = openAiDataSetPictureMapper.selectCount(wrapper);
        if (unMarkCount < 1L) {
            dataSet.setMarkStatus(MarkStatusEnum.MARKED.getCode());
        }
        openAiDataSetMapper.updateById(dataSet);

        return BaseResult.success();
    }
}
