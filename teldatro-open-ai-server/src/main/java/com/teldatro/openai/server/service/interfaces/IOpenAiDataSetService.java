package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetDeleteRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetDetailRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetExportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetImportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetUpdateRequest;

/**
 * <p>
 * 数据集表 服务类
 * </p>
 *
 */
public interface IOpenAiDataSetService extends IService<OpenAiDataSet> {
    /**
     *
     *   添加
     *
     * @param vo 数据集添加请求
     * @return {@link BaseResult}
     */
    BaseResult add(OpenAiDataSetAddRequest vo);

    /**
     * 数据集分页列表
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult pageList(OpenAiDataSetPageRequest vo);

    /**
     * 更新
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult updateSet(OpenAiDataSetUpdateRequest vo);

    /**
     * 删除集
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult deleteSet(OpenAiDataSetDeleteRequest vo);

    /**
     * 导入数据
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult importData(OpenAiDataSetImportRequest vo);

    /**
     * 导出
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult export(OpenAiDataSetExportRequest vo);

    /**
     * 详细
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult detail(OpenAiDataSetDetailRequest vo);
}
