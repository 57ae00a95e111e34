package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetBatchUpdatePictureRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureDeleteRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureDetailRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureExportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPicturePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetUpdatePictureRequest;

public interface IOpenAiDataSetPictureService extends IService< OpenAiDataSetPicture> {



    /**
     * 图片分页列表
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult pageList(OpenAiDataSetPicturePageRequest vo);

    /**
     * 删除图片
     *
     * @param vo 对象
     * @return {@link BaseResult}
     */
    BaseResult deletePicture(OpenAiDataSetPictureDeleteRequest vo);



    /**
     * 导出
     *
     * @param vo 对象
     * @return {@link BaseResult}
     */
    BaseResult export(OpenAiDataSetPictureExportRequest vo);

    /**
     * 详细
     *
     * @param vo 对象
     * @return {@link BaseResult}
     */
    BaseResult detail(OpenAiDataSetPictureDetailRequest vo);

    /**
     * 更新图片
     *
     * @param vo 对象
     * @return {@link BaseResult}
     */
    BaseResult updatePicture(OpenAiDataSetUpdatePictureRequest vo);

    /**
     * 批量更新图片
     *
     * @param vo 对象
     */
    BaseResult batchUpdatePicture(OpenAiDataSetBatchUpdatePictureRequest vo);

}
