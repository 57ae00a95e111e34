package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiValidatedPicture;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureDeleteRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedPicturePageRequest;
import com.teldatro.openai.server.model.vo.request.ValidatedPictureUploadRequest;

/**
 * 标注模型中的标注样本图片Service接口
 *
 */
public interface IOpenAiValidatedPictureService extends IService<OpenAiValidatedPicture> {

    /**
     * 标注样本图片分页查询
     *
     * @param request 查询参数
     * @return 标注样本图片分页列表
     */
    BaseResult pageList(ValidatedPicturePageRequest request);

    /**
     * 根据id删除智能标注模型中标注样本图片
     *
     * @param request 标注模型中标注样本图片id
     * @return true表示删除成功，false表示删除失败
     */
    BaseResult deletePicture(ValidatedPictureDeleteRequest request);

    /**
     * 智能标注模型中标注样本图片上传
     *
     * @param request 智能标注样本图片上传参数
     * @return
     */
    BaseResult upload(ValidatedPictureUploadRequest request);
}
