/*
 * Returns the confidence rows stored for one validated picture, optionally keeping only those at
 * or above a threshold, in a success BaseResult. These are the rows the GMS inference callback
 * writes, one per detection result, with scores rounded to four decimals. The query has no
 * ordering or paging, so all matching rows come back in database order.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedConfigMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedPictureConfidenceMapper;
import com.teldatro.openai.server.mapper.OpenAiValidatedPictureMapper;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPictureConfidence;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureConfidenceQueryRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiValidatedPictureConfidenceService;


import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAiValidatedPictureConfidenceServiceImpl extends ServiceImpl<OpenAiValidatedPictureConfidenceMapper, OpenAiValidatedPictureConfidence> implements IOpenAiValidatedPictureConfidenceService {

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

    @Override
    public BaseResult confidenceList(ValidatedPictureConfidenceQueryRequest vo) {
        // The picture_id condition is always applied, so one call never returns rows from more
        // than one picture.
        QueryWrapper<OpenAiValidatedPictureConfidence> wrapper = new QueryWrapper<OpenAiValidatedPictureConfidence>().eq("picture_id", vo.getPictureId());
        // The threshold is inclusive: with 0.8, a row stored as 0.8000 is kept and 0.7999 is
        // dropped. A null threshold returns every row for the picture. Because stored values have
        // four decimals, a finer threshold such as 0.80005 is compared against those rounded
        // values.
        if (vo.getConfidence() != null) {
            wrapper.ge("confidence", vo.getConfidence());
        }
        return BaseResult.success(openAiValidatedPictureConfidenceMapper.selectList(wrapper));
    }
}
