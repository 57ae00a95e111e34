package com.teldatro.openai.server.service.interfaces;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.vo.request.BasicAddPackageCallbackRequest;
import com.teldatro.openai.server.model.vo.request.BasicAddRequest;
import com.teldatro.openai.server.model.vo.request.BasicDeleteRequest;
import com.teldatro.openai.server.model.vo.request.BasicImportPackageRequest;
import com.teldatro.openai.server.model.vo.request.BasicLocalRequest;
import com.teldatro.openai.server.model.vo.request.BasicPageRequest;
import com.teldatro.openai.server.model.vo.request.BasicUpdateRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;

/**
 * <p>
 * 基础模型表，上传的压缩包模型 服务类
 * </p>
 *
 */
public interface IOpenAiBasicsModelService extends IService<OpenAiBasicsModel> {

    /**
     * 添加
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult add(BasicAddRequest vo);

    /**
     * 包回调
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult packageCallBack(BasicAddPackageCallbackRequest vo);

    /**
     * 导入包
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult importPackage(BasicImportPackageRequest vo);

    /**
     * 页面列表
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult pageList(BasicPageRequest vo);

    /**
     * 更新基本信息
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult updateBasic(BasicUpdateRequest vo);

    /**
     * 详细
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult detail(SnapshootDetailRequest vo);

    /**
     * 删除基础
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult deleteBasic(BasicDeleteRequest vo);

    /**
     * 本地
     *
     * @param vo 请求参数
     * @return {@link BaseResult}
     */
    BaseResult local(BasicLocalRequest vo);
}
