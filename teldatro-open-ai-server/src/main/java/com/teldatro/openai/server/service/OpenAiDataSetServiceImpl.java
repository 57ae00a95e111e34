/*
 * Creates, imports into, renames, deletes, exports and pages data sets. Each set is a row holding
 * a JSON array of label names and a picture count, with picture rows beneath it. add and
 * importData both pass pictures through dealPictureAndLabel. It inserts picture rows, merges mark
 * object names into the set's label list, raises num, and adds every label to the global mark
 * label table, after which the caller persists the set row. Labels are normalized with RegexUtils
 * LABEL_SPECIAL before any comparison, so duplicates are judged on normalized text. Deletion is
 * refused while any model relation for the set has a status other than SUCCESS.
 */
package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.AlreadyMarkEnum;
import com.teldatro.openai.server.common.constant.ImportStatusEnum;
import com.teldatro.openai.server.common.constant.IsReadEnum;
import com.teldatro.openai.server.common.constant.MarkStatusEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelSnapshotStatusEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.common.utils.DateUtils;
import com.teldatro.openai.server.common.utils.RegexUtils;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiMarkLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiModelDataRelationMapper;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiMarkLabel;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataDataObjectRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetDeleteRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetDetailRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetExportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetImportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetUpdateRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiDataSetResponse;
import com.teldatro.openai.server.service.interfaces.IOpenAiDataSetService;
import com.teldatro.openai.server.service.thirdpart.OssServiceImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class OpenAiDataSetServiceImpl extends ServiceImpl<OpenAiDataSetMapper, OpenAiDataSet> implements IOpenAiDataSetService {

    @Autowired
    private OpenAiDataSetMapper openAiDataSetMapper;

    @Autowired
    private OpenAiDataSetPictureMapper openAiDataSetPictureMapper;

    @Autowired
    private OpenAiModelDataRelationMapper openAiModelDataRelationMapper;

    @Autowired
    private OssServiceImpl ossService;

    @Autowired
    private OpenAiMarkLabelMapper openAiMarkLabelMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult add(OpenAiDataSetAddRequest vo) {
        Date now = new Date();
        // Computed once and passed down so dealPictureAndLabel skips picture inserts when no
        // pictures are sent.
        boolean empty = CollectionUtils.isEmpty(vo.getPictures());
        // The request labels are a JSON string array; here they are only normalized, not
        // de-duplicated, so a label repeated in the request stays repeated.
        List<String> newLabelList = JSON.parseArray(vo.getDataLabel(), String.class);
        // 特殊字符处理
        List<String> allLabelList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(newLabelList)) {
            for (String newLabel : newLabelList) {
                allLabelList.add(RegexUtils.replace(newLabel, RegexUtils.LABEL_SPECIAL));
            }
        }

        // num is set to the picture count here; dealPictureAndLabel later adds the count again to
        // this in-memory object, which is why the final update below writes only dataLabel.
        OpenAiDataSet dataSet = OpenAiDataSet.builder()
                .name(vo.getName())
                .enterpriseId(Authenticator.getInstance().getCurrentUser().getGroupId())
                .markType(vo.getMarkType())
                .num(empty ? 0 : vo.getPictures().size())
                .importStatus(ImportStatusEnum.FININSH.getCode())
                .markStatus(MarkStatusEnum.UN_MARKED.getCode())
                .dataLabel(JSON.toJSONString(allLabelList))
                .createTime(DateUtils.toLocalDateTime(now))
                .createId(Authenticator.getInstance().getCurrentUser().getId())
                .build();

        // The insert must come first because MyBatis-Plus fills dataSet's id on insert, and each
        // picture row takes that id as dataSetId.
        openAiDataSetMapper.insert(dataSet);

        dealPictureAndLabel(vo.getPictures(), empty, dataSet, vo.getDataType(), now);
        // A fresh object holding only id and dataLabel is written, so with MyBatis-Plus's default
        // skipping of null fields the stored num stays the value set at insert, while the merged
        // labels are saved.
        openAiDataSetMapper.updateById(OpenAiDataSet.builder().id(dataSet.getId()).dataLabel(dataSet.getDataLabel()).build());
        return BaseResult.success();
    }


    @Override
    public BaseResult export(OpenAiDataSetExportRequest vo) {
        // After the existence check, every picture in the set is returned; a set with no pictures
        // gives an empty list.
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getId()));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }
        return BaseResult.success(openAiDataSetPictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().eq("data_set_id", vo.getId())));
    }

    @Override
    public BaseResult detail(OpenAiDataSetDetailRequest vo) {
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getId()));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }

        return BaseResult.success(dataSet);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult importData(OpenAiDataSetImportRequest vo) {
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getId()));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }
        // Import always resets the set to UN_MARKED, even when no pictures are supplied.
        dataSet.setMarkStatus(MarkStatusEnum.UN_MARKED.getCode());
        // 处理标签
        dealDataLabel(dataSet.getDataLabel(), vo.getDataLabel(), dataSet);
        // 判断是否包含内容
        boolean empty = CollectionUtils.isEmpty(vo.getPictures());
        // dealDataLabel has already replaced dataSet's label string, so this call starts from the
        // merged labels; reversing the two calls would drop the requested labels.
        dealPictureAndLabel(vo.getPictures(), empty, dataSet, vo.getDataType(), new Date());
        // A full updateById persists the reset mark status, merged labels and raised num together.
        openAiDataSetMapper.updateById(dataSet);
        return BaseResult.success();
    }

    /**
     * Merges stored and requested labels into a HashSet, so normalized duplicates collapse and
     * order is not kept: stored ["cat"] with new ["cat", "dog"] yields cat and dog in hash order.
     * A null parse result on either side is skipped.
     */
    private void dealDataLabel(String orgDataLabel, String newDataLabel, OpenAiDataSet dataSet) {
        List<String> orgLabelList = JSON.parseArray(orgDataLabel, String.class);
        List<String> newLabelList = JSON.parseArray(newDataLabel, String.class);
        // 参与去重的都要进行特殊字符处理
        Set<String> allLabelList = new HashSet<>();
        if (!CollectionUtils.isEmpty(orgLabelList)) {
            for (String orgLabel : orgLabelList) {
                allLabelList.add(RegexUtils.replace(orgLabel, RegexUtils.LABEL_SPECIAL));
            }
        }
        if (!CollectionUtils.isEmpty(newLabelList)) {
            for (String newLabel : newLabelList) {
                allLabelList.add(RegexUtils.replace(newLabel, RegexUtils.LABEL_SPECIAL));
            }
        }
        dataSet.setDataLabel(JSON.toJSONString(allLabelList));
    }

    /**
     * Starts from the set's stored labels, normalized again, then inserts one picture row per
     * request item and appends each unseen mark object name. num and dataLabel change only when
     * pictures are present. Label registration runs either way, so even an import without pictures
     * adds the set's labels to the mark label table.
     */
    private void dealPictureAndLabel(List<OpenAiDataSetPictureAddRequest> pictures, boolean empty, OpenAiDataSet dataSet, Integer dataType, Date now) {
        // 标签处理
        String dataLabel = dataSet.getDataLabel();
        List<String> dataLabelList = new ArrayList<>();
        if (!StringUtils.isEmpty(dataLabel)) {
            List<String> storedLabels = JSON.parseArray(dataLabel, String.class);
            for (String storedLabel : storedLabels) {
                dataLabelList.add(RegexUtils.replace(storedLabel, RegexUtils.LABEL_SPECIAL));
            }
        }
        // When pictures are present, num is raised by their count after the loop, on top of the
        // value already in dataSet.
        if (!empty) {
            // 先处理对象
            for (OpenAiDataSetPictureAddRequest value : pictures) {
                // Every new picture starts UN_MARKED and UN_READ even when it carries markInfo;
                // alreadyMark alone records whether markInfo is non-empty.
                OpenAiDataSetPicture picture = OpenAiDataSetPicture.builder()
                        .dataSetId(dataSet.getId())
                        .enterpriseId(Authenticator.getInstance().getCurrentUser().getGroupId())
                        .name(value.getName())
                        .url(value.getUrl())
                        .dataType(dataType)
                        .markInfo(value.getMarkInfo())
                        .alreadyMark(StringUtils.isEmpty(value.getMarkInfo()) ? AlreadyMarkEnum.DEFAULT.getCode() : AlreadyMarkEnum.MARKED.getCode())
                        .status(MarkStatusEnum.UN_MARKED.getCode())
                        .isRead(IsReadEnum.UN_READ.getCode())
                        .format(value.getFormat())
                        .size(value.getSize())
                        .resolutionRatio(value.getResolutionRatio())
                        .createTime(DateUtils.toLocalDateTime(now))
                        .createId(Authenticator.getInstance().getCurrentUser().getId())
                        .build();
                openAiDataSetPictureMapper.insert(picture);
                // 处理标签
                List<IndependentStudyDataDataObjectRequest> markObjects = JSON.parseArray(value.getMarkInfo(), IndependentStudyDataDataObjectRequest.class);
                if (!CollectionUtils.isEmpty(markObjects)) {
                    for (IndependentStudyDataDataObjectRequest independentStudyDataDataObjectRequest : markObjects) {
                        String name = RegexUtils.replace(independentStudyDataDataObjectRequest.getName(), RegexUtils.LABEL_SPECIAL);
                        // The contains check keeps the list free of repeats and preserves
                        // first-seen order for the JSON written below.
                        if (!dataLabelList.contains(name)) {
                            dataLabelList.add(name);
                        }
                    }
                }
            }
            // 更新标签属性
            dataSet.setNum(dataSet.getNum() + pictures.size());
            dataSet.setDataLabel(JSON.toJSONString(dataLabelList));
        }
        // 录入标签信息
        Set<String> totalLabel = new HashSet<>(dataLabelList);
        // The HashSet reduces names to one each, so each label costs one count query and at most
        // one insert.
        for (String name : totalLabel) {
            Long count = openAiMarkLabelMapper.selectCount(new QueryWrapper<OpenAiMarkLabel>().eq("name", name));
            if (count < 1) {
                openAiMarkLabelMapper.insert(OpenAiMarkLabel.builder().name(name).createTime(DateUtils.toLocalDateTime(now)).build());
            }
        }

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult updateSet(OpenAiDataSetUpdateRequest vo) {
        // Only the name and update time change; labels, count and pictures are left as stored.
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getId()));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }
        Date now = new Date();
        dataSet.setName(vo.getName());
        dataSet.setUpdateTime(DateUtils.toLocalDateTime(now));
        openAiDataSetMapper.updateById(dataSet);
        return BaseResult.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult deleteSet(OpenAiDataSetDeleteRequest vo) {
        OpenAiDataSet dataSet = openAiDataSetMapper.selectOne(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getId()));
        if (dataSet == null) {
            throw new CommonException(ExceptionEnum.DATA_SET_EMPTY);
        }
        // 判断是否在使用阶段
        Long count = openAiModelDataRelationMapper.selectCount(new QueryWrapper<OpenAiModelDataRelation>()
                .eq("data_set_id", vo.getId()).ne("status", OpenAiModelSnapshotStatusEnum.SUCCESS.getCode()));
        // Any relation for this set whose status is not SUCCESS blocks deletion; a set with no
        // relations, or only SUCCESS ones, can be deleted.
        if (count > 0) {
            throw new CommonException(ExceptionEnum.DATA_SET_IS_USED);
        }
        // The set row and all its picture rows are removed in one transaction; relation rows are
        // not touched.
        openAiDataSetMapper.delete(new QueryWrapper<OpenAiDataSet>().eq("id", vo.getId()));
        openAiDataSetPictureMapper.delete(new QueryWrapper<OpenAiDataSetPicture>().eq("data_set_id", vo.getId()));
        return BaseResult.success();
    }

    @Override
    public BaseResult pageList(OpenAiDataSetPageRequest vo) {
        // The mapper does the paging and filtering; each returned record then costs one count
        // query for its MARKED pictures.
        Page page = new Page(vo.getPageNo(), vo.getPageSize());
        IPage<OpenAiDataSetResponse> result = openAiDataSetMapper.pageList(page, vo);
        if (CollectionUtils.isEmpty(result.getRecords())) {
            return BaseResult.success(result);
        }
        List<OpenAiDataSetResponse> list = result.getRecords();
        for (OpenAiDataSetResponse openAiDataSetResponse : list) {
            QueryWrapper<OpenAiDataSetPicture> wrapper = new QueryWrapper<OpenAiDataSetPicture>().eq("data_set_id", openAiDataSetResponse.getId()).eq("status", MarkStatusEnum.MARKED.getCode());
            Long markCount = openAiDataSetPictureMapper.selectCount(wrapper);
            List<String> dataLabel = JSON.parseArray(openAiDataSetResponse.getDataLabel(), String.class);
            // labelNum is the length of the stored JSON array, so "[\"a\",\"b\"]" gives 2 and a
            // null parse result gives 0.
            openAiDataSetResponse.setLabelNum(dataLabel == null ? 0 : dataLabel.size());
            openAiDataSetResponse.setMarkNum(markCount);
        }
        return BaseResult.success(result);
    }

}
