/*
 * REST endpoints under /data/set for data sets: create, page, update, delete, import data, export
 * and view details. Each handler takes a JSON request object and passes it unchanged to
 * IOpenAiDataSetService, returning its BaseResult, so all checks live in the service. The add path
 * is also reached through /foreign/data/set/add.
 */
package com.teldatro.openai.server.controller;

import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetDeleteRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetDetailRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetExportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetImportRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetPageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiDataSetUpdateRequest;
import com.teldatro.openai.server.service.interfaces.IOpenAiDataSetService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 数据集合表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/data/set")
public class OpenAiDataSetController {

    @Autowired
    private IOpenAiDataSetService openAiDataSetService;


    /**
     * 新增集合
     * @param vo
     * @return
     */
    @RequestMapping("/add")
    public BaseResult add(@RequestBody OpenAiDataSetAddRequest vo){
        // The same service method backs /foreign/data/set/add, so a change in add affects both
        // paths.
        return openAiDataSetService.add(vo);
    }

    /**
     * 获取集合列表
     * @param vo
     * @return
     */
    @RequestMapping("/pageList")
    public BaseResult pageList(@RequestBody OpenAiDataSetPageRequest vo){
        // Filters and paging come only from the request body; this controller sets no defaults.
        return openAiDataSetService.pageList(vo);
    }

    /**
     * 修改集合
     * @param vo
     * @return
     */
    @RequestMapping("/update")
    public BaseResult updateSet(@RequestBody OpenAiDataSetUpdateRequest vo){
        return openAiDataSetService.updateSet(vo);
    }

    /**
     * 删除集合
     * @param vo
     * @return
     */
    @RequestMapping("/delete")
    public BaseResult deleteSet(@RequestBody OpenAiDataSetDeleteRequest vo){
        return openAiDataSetService.deleteSet(vo);
    }

    /**
     * 数据导入
     * @param vo
     * @return
     */
    @RequestMapping("/import/data")
    public BaseResult importData(@RequestBody OpenAiDataSetImportRequest vo){
        // Import goes straight to the service; nothing here checks that the target set exists.
        return openAiDataSetService.importData(vo);
    }

    /**
     * 集合 导出
     * @param vo
     * @return
     */
    @RequestMapping("/export")
    public BaseResult export(@RequestBody OpenAiDataSetExportRequest vo){
        // Export returns the service's BaseResult directly; no file is written by this controller.
        return openAiDataSetService.export(vo);
    }

    /**
     * 查看集合详情
     * @param vo
     * @return
     */
    @RequestMapping("/detail")
    public BaseResult detail(@RequestBody OpenAiDataSetDetailRequest vo){
        return openAiDataSetService.detail(vo);
    }

}
