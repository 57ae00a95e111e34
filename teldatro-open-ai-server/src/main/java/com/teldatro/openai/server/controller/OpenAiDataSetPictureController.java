/*
 * REST endpoints under /data/picture for the pictures in a data set: paging, deleting one picture,
 * exporting, reading one picture, updating its labels and a batch update. Each handler passes its
 * JSON body to IOpenAiDataSetPictureService and returns that service's BaseResult. No request is
 * checked or changed here.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetBatchUpdatePictureRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureDeleteRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureDetailRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPictureExportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPicturePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetUpdatePictureRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiDataSetPictureService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 集合内图片管理
 * </p>
 */
@RestController
@RequestMapping("/data/picture")
public class OpenAiDataSetPictureController {

    @Autowired
    private IOpenAiDataSetPictureService openAiDataSetPictureService;

    /**
     * 列表获取集合内图片
     * @param vo
     * @return
     */
    @RequestMapping("/pageList")
    public BaseResult pageList(@RequestBody OpenAiDataSetPicturePageRequest vo){
        // Pictures are listed within a set; which set and which page come from the body.
        return openAiDataSetPictureService.pageList(vo);
    }

    /**
     * 集合内某张图片删除
     * @param vo
     * @return
     */
    @RequestMapping("/delete")
    public BaseResult deletePicture(@RequestBody OpenAiDataSetPictureDeleteRequest vo){
        // Removes a single picture; no existence or ownership check happens at this layer.
        return openAiDataSetPictureService.deletePicture(vo);
    }

    /**
     * 导出
     * @param vo
     * @return
     */
    @RequestMapping("/export")
    public BaseResult export(@RequestBody OpenAiDataSetPictureExportRequest vo){
        // Export goes to the picture service's export method, which is separate from the whole-set
        // export under /data/set/export.
        return openAiDataSetPictureService.export(vo);
    }

    /**
     * 查询某一张图片的数据
     * @param vo
     * @return
     */
    @RequestMapping("/detail")
    public BaseResult detail(@RequestBody OpenAiDataSetPictureDetailRequest vo){
        return openAiDataSetPictureService.detail(vo);
    }

    /**
     * 更新某张图片标注
     * @param vo
     * @return
     */
    @RequestMapping("/update")
    public BaseResult updatePicture(@RequestBody OpenAiDataSetUpdatePictureRequest vo){
        // Single-picture label update; the batch path below takes its own request type and calls
        // its own service method.
        return openAiDataSetPictureService.updatePicture(vo);
    }

    /**
     * 批量更新
     * @param vo
     * @return
     */
    @RequestMapping("/batch/update")
    public BaseResult batchUpdatePicture(@RequestBody OpenAiDataSetBatchUpdatePictureRequest vo){
        // Batch update; the request type differs from the single update, so the two paths can't
        // share a body.
        return openAiDataSetPictureService.batchUpdatePicture(vo);
    }
}
