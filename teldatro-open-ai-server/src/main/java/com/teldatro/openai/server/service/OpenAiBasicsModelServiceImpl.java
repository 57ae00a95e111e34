/*
 * Manages basic algorithm models, keyed by algo_code, together with their version snapshots and
 * the label, test item and relation rows hung off each snapshot. add creates a model and its first
 * snapshot, while importPackage and local add further snapshots to an existing model. When a
 * package is involved, the snapshot is inserted first and its generated id is passed to
 * syncArithmeticPackage. packageCallBack then marks a snapshot finished, records its labels and
 * pushes it on through syncExternal. pageList nests snapshots under each paged model, and
 * deleteBasic removes a model with all its snapshot data unless a snapshot is still deployed.
 * Every writing method runs in one transaction, so any exception undoes its earlier inserts,
 * updates and deletes.
 */
package com.teldatro.openai.server.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.ArithmeticTypeEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelDeployStatusEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelSnapshotStatusEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelSnapshotTrainTypeEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelTypeEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.common.utils.DateUtils;
import com.teldatro.openai.server.common.utils.ModelVersionGenerator;
import com.teldatro.openai.server.factory.ThreadPoolConfigFactory;
import com.teldatro.openai.server.mapper.OpenAiBasicsModelMapper;
import com.teldatro.openai.server.mapper.OpenAiModelCategoryMapper;
import com.teldatro.openai.server.mapper.OpenAiModelDataRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiReportMarkRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootMarkLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootReportLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootTestItemMapper;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.entity.OpenAiModelCategory;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootReportLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootTestItem;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.vo.request.BasicAddPackageCallbackRequest;
import com.teldatro.openai.server.model.vo.request.BasicAddRequest;
import com.teldatro.openai.server.model.vo.request.BasicDeleteRequest;
import com.teldatro.openai.server.model.vo.request.BasicImportPackageRequest;
import com.teldatro.openai.server.model.vo.request.BasicLocalRequest;
import com.teldatro.openai.server.model.vo.request.BasicPageRequest;
import com.teldatro.openai.server.model.vo.request.BasicUpdateRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiBasicsModelResponse;
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootModelResponse;
import com.teldatro.openai.server.service.interfaces.IOpenAiBasicsModelService;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootEnterpriseService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationArithmeticService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * @Description: 大模型基础表实现
 */
@Service
public class OpenAiBasicsModelServiceImpl extends ServiceImpl<OpenAiBasicsModelMapper, OpenAiBasicsModel> implements IOpenAiBasicsModelService {

    /**
     * Used only to log the start and end of each syncArithmeticPackage call.
     */
    private static final Logger logger = LoggerFactory.getLogger(OpenAiBasicsModelServiceImpl.class);

    /**
     * Supplies a version when a request leaves it blank, and every version created by local.
     */
    @Autowired
    private ModelVersionGenerator modelVersionGenerator;

    @Autowired
    private OpenAiBasicsModelMapper openAiBasicsModelMapper;

    @Autowired
    private OpenAiSnapshootModelMapper openAiSnapshootModelMapper;

    @Autowired
    private OpenAiSnapshootMarkLabelMapper openAiSnapshootMarkLabelMapper;

    @Autowired
    private OpenAiModelDataRelationMapper openAiModelDataRelationMapper;

    @Autowired
    private OpenAiModelCategoryMapper openAiModelCategoryMapper;

    @Autowired
    private IntegrationArithmeticService integrationArithmeticService;

    @Autowired
    private OpenAiSnapshootReportLabelMapper openAiSnapshootReportLabelMapper;

    @Autowired
    private OpenAiSnapshootTestItemMapper openAiSnapshootTestItemMapper;

    @Autowired
    private OpenAiReportMarkRelationMapper openAiReportMarkRelationMapper;

    @Autowired
    private IOpenAiSnapshootEnterpriseService openAiSnapshootEnterpriseService;

    private ThreadPoolConfigFactory.ThreadPoolProxy threadPool = ThreadPoolConfigFactory.getThreadPoolProxy();

    /**
     * Creates a basic model and its first snapshot in one transaction, and optionally starts a
     * package sync for that snapshot.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult add(BasicAddRequest vo) {
        // The snapshot starts in WAIT for a plain add and in CREATE when a package is imported,
        // the same status importPackage and local use.
        Integer status = OpenAiModelSnapshotStatusEnum.WAIT.getCode();
        if (vo.getImportPackage()) {
            status = OpenAiModelSnapshotStatusEnum.CREATE.getCode();
        }
        //判断当前算法模型是否存在
        OpenAiBasicsModel existingModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                .eq("algo_code", vo.getAlgoCode()));
        // algo_code is the lookup key for every other method here, so a second model with the same
        // code is refused before anything is written.
        if (existingModel != null) {
            throw new CommonException(ExceptionEnum.BASIC_MODEL_EXIST);
        }
        // 添加基础模型
        Date now = new Date();
        // A new model always starts undeployed and of detection type, whatever the request says;
        // only name, code, deploy type, arithmetic and remark come from the request.
        OpenAiBasicsModel basic = OpenAiBasicsModel.builder()
                .name(vo.getName())
                .algoCode(vo.getAlgoCode())
                .deployType(vo.getDeployType())
                .deployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode())
                .modelType(OpenAiModelTypeEnum.DETECTION.getCode())
                .arithmetic(vo.getArithmetic())
                .remark(vo.getRemark())
                .createTime(DateUtils.toLocalDateTime(now))
                .updateTime(DateUtils.toLocalDateTime(now))
                .createUser(Authenticator.getInstance().getCurrentUser().getId())
                .updateUser(Authenticator.getInstance().getCurrentUser().getId())
                .build();
        // Inserting the model first means that a failure on the snapshot insert or the sync call
        // rolls it back along with everything else.
        openAiBasicsModelMapper.insert(basic);
        //添加快照记录
        String version = "";
        // A null or empty requested version falls back to the generator; any other value is stored
        // as given, with no uniqueness check.
        if (StringUtils.isEmpty(vo.getVersion())) {
            //默认版本号
            version = modelVersionGenerator.nextVersion();
        } else {
            version = vo.getVersion();
        }
        // The snapshot copies algo_code, arithmetic and deploy type from the new model, so it can
        // later be found through the model's code.
        OpenAiSnapshootModel snapShoot = OpenAiSnapshootModel.builder()
                .algoCode(vo.getAlgoCode())
                .modelType(OpenAiModelTypeEnum.DETECTION.getCode())
                .version(version)
                .arithmetic(vo.getArithmetic())
                .status(status)
                .trainType(vo.getTrainType())
                .deployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode())
                .deployType(basic.getDeployType())
                .remark(vo.getRemark())
                .createTime(DateUtils.toLocalDateTime(now))
                .createUser(Authenticator.getInstance().getCurrentUser().getId())
                .build();
        // MyBatis-Plus fills the generated key back into snapShoot on insert, which is why getId()
        // can be read on the next lines.
        openAiSnapshootModelMapper.insert(snapShoot);
        if (vo.getImportPackage()) {
            logger.info("--------- syncArithmeticPackage    start  ---------------");
            // The stored arithmetic code is turned into its enum message before it is sent; the
            // new snapshot id travels with the url, code and version.
            integrationArithmeticService.syncArithmeticPackage(vo.getUrl(), vo.getAlgoCode(), version, ArithmeticTypeEnum.getEnum(basic.getArithmetic()).getMessage(), snapShoot.getId());
            logger.info("------------syncArithmeticPackage   end---------------");
        }
        return BaseResult.success();
    }

    /**
     * Only the name, update time and update user change, and algo_code serves solely as the lookup
     * key, so a model's code cannot be renamed here.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult updateBasic(BasicUpdateRequest vo) {
        //判断当前算法模型是否存在
        OpenAiBasicsModel existingModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                .eq("algo_code", vo.getAlgoCode()));
        if (existingModel == null) {
            throw new CommonException(ExceptionEnum.BASIC_MODEL_NULL);
        }
        // 修改模型信息
        Date now = new Date();
        existingModel.setName(vo.getName());
        existingModel.setUpdateTime(DateUtils.toLocalDateTime(now));
        existingModel.setUpdateUser(Authenticator.getInstance().getCurrentUser().getId());
        openAiBasicsModelMapper.updateById(existingModel);
        return BaseResult.success();
    }

    /**
     * Adds a new imported snapshot to an existing model and starts the package sync for it,
     * refreshing the model's remark on the way.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult importPackage(BasicImportPackageRequest vo) {
        //判断当前算法模型是否存在
        OpenAiBasicsModel existingModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                .eq("algo_code", vo.getAlgoCode()));
        if (existingModel == null) {
            throw new CommonException(ExceptionEnum.BASIC_MODEL_NULL);
        }
        // 修改模型信息
        Date now = new Date();
        existingModel.setRemark(vo.getRemark());
        existingModel.setUpdateTime(DateUtils.toLocalDateTime(now));
        existingModel.setUpdateUser(Authenticator.getInstance().getCurrentUser().getId());
        // The model is updated before the snapshot is built, so both share the same timestamp
        // taken just above.
        openAiBasicsModelMapper.updateById(existingModel);
        //添加快照记录
        String version = "";
        if (StringUtils.isEmpty(vo.getVersion())) {
            //默认版本号
            version = modelVersionGenerator.nextVersion();
        } else {
            version = vo.getVersion();
        }
        // Model type, arithmetic and deploy type are inherited from the stored model rather than
        // the request; train type is fixed to IMPORT and status to CREATE.
        OpenAiSnapshootModel snapShoot = OpenAiSnapshootModel.builder()
                .algoCode(vo.getAlgoCode())
                .modelType(existingModel.getModelType())
                .version(version)
                .arithmetic(existingModel.getArithmetic())
                .status(OpenAiModelSnapshotStatusEnum.CREATE.getCode())
                .trainType(OpenAiModelSnapshotTrainTypeEnum.IMPORT.getCode())
                .deployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode())
                .deployType(existingModel.getDeployType())
                .remark(vo.getRemark())
                .createTime(DateUtils.toLocalDateTime(now))
                .createUser(Authenticator.getInstance().getCurrentUser().getId())
                .build();
        openAiSnapshootModelMapper.insert(snapShoot);
        logger.info("--------- syncArithmeticPackage    start  ---------------");
        // The sync call comes after the insert because it needs the snapshot's generated id.
        integrationArithmeticService.syncArithmeticPackage(vo.getUrl(), vo.getAlgoCode(), version, ArithmeticTypeEnum.getEnum(existingModel.getArithmetic()).getMessage(), snapShoot.getId());
        logger.info("------------syncArithmeticPackage   end---------------");
        return BaseResult.success();
    }

    /**
     * Registers a snapshot for an existing model without any package sync, and returns the
     * inserted row so the caller gets its id and generated version.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult local(BasicLocalRequest vo) {
        //判断当前算法模型是否存在
        OpenAiBasicsModel existingModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                .eq("algo_code", vo.getAlgoCode()));
        if (existingModel == null) {
            throw new CommonException(ExceptionEnum.BASIC_MODEL_NULL);
        }
        // 修改基础模型信息时间
        Date now = new Date();
        // Only the update time is touched; the update user is left as it was.
        existingModel.setUpdateTime(DateUtils.toLocalDateTime(now));
        openAiBasicsModelMapper.updateById(existingModel);
        //添加快照记录
        String version = modelVersionGenerator.nextVersion();
        // Unlike add and importPackage, the version always comes from the generator, the remark is
        // blank, and no create user is set.
        OpenAiSnapshootModel snapShoot = OpenAiSnapshootModel.builder()
                .algoCode(vo.getAlgoCode())
                .modelType(existingModel.getModelType())
                .version(version)
                .arithmetic(existingModel.getArithmetic())
                .status(OpenAiModelSnapshotStatusEnum.CREATE.getCode())
                .deployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode())
                .deployType(existingModel.getDeployType())
                .trainType(OpenAiModelSnapshotTrainTypeEnum.IMPORT.getCode())
                .remark("")
                .createTime(DateUtils.toLocalDateTime(now))
                .build();
        openAiSnapshootModelMapper.insert(snapShoot);
        return BaseResult.success(snapShoot);
    }

    /**
     * Completes a snapshot once its package is ready: it marks the snapshot SUCCESS, stores the
     * url and size, records new mark label names, then calls syncExternal.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult packageCallBack(BasicAddPackageCallbackRequest vo) {
        OpenAiSnapshootModel snapshoot = openAiSnapshootModelMapper.selectById(vo.getSnapshootId());
        if (snapshoot == null) {
            // An unknown snapshot id fails the whole callback before any change is made.
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        Date callbackTime = new Date();
        snapshoot.setStatus(OpenAiModelSnapshotStatusEnum.SUCCESS.getCode());
        snapshoot.setCallbackTime(DateUtils.toLocalDateTime(callbackTime));
        snapshoot.setUrl(vo.getUrl());
        snapshoot.setSize(vo.getSize());
        // The status update happens before the label loop, but the transaction still undoes it if
        // a later insert or the sync fails.
        openAiSnapshootModelMapper.updateById(snapshoot);
        //记录标记标签，快照已有的名称不再记录
        for (String name : vo.getMarkLabelInfo()) {
            if (openAiSnapshootMarkLabelMapper.selectCount(new QueryWrapper<OpenAiSnapshootMarkLabel>()
                    .eq("snapshoot_id", vo.getSnapshootId()).eq("name", name)) > 0) {
                continue;
            }
            // Each label copies code and version from the snapshot and credits the snapshot's
            // creator, not the caller.
            OpenAiSnapshootMarkLabel openAiMarkLabel = OpenAiSnapshootMarkLabel.builder()
                    .algoCode(snapshoot.getAlgoCode())
                    .version(snapshoot.getVersion())
                    .snapshootId(vo.getSnapshootId())
                    .name(name)
                    .createTime(DateUtils.toLocalDateTime(callbackTime))
                    .createrId(snapshoot.getCreateUser())
                    .build();
            openAiSnapshootMarkLabelMapper.insert(openAiMarkLabel);
        }
        // The model is looked up by the snapshot's code so that syncExternal receives both rows.
        OpenAiBasicsModel basicModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                .eq("algo_code", snapshoot.getAlgoCode()));
        openAiSnapshootEnterpriseService.syncExternal(true,false,snapshoot,basicModel);
        return BaseResult.success();
    }

    /**
     * Pages basic models through the mapper's own query, then attaches to each record the
     * snapshots with the same algo_code.
     */
    @Override
    public BaseResult pageList(BasicPageRequest vo) {
        Page page = new Page(vo.getPageNo(), vo.getPageSize());
        IPage<OpenAiBasicsModelResponse> result = openAiBasicsModelMapper.pageList(page, vo);
        // An empty page is returned as is, so no snapshot queries run.
        if (CollectionUtils.isEmpty(result.getRecords())) {
            return BaseResult.success(result);
        }
        List<OpenAiBasicsModelResponse> list = result.getRecords();
        // One snapshot query and, at most, one category query run per record on the page.
        for (OpenAiBasicsModelResponse basic : list) {
            QueryWrapper<OpenAiSnapshootModel> wrapper = new QueryWrapper<OpenAiSnapshootModel>()
                    .eq("algo_code", basic.getAlgoCode());
            // The request's deploy status filter also narrows the nested snapshots, so a model
            // listed on the page can show none.
            if (vo.getDeployStatus() != null) {
                wrapper.eq("deploy_status", vo.getDeployStatus());
            }
            List<OpenAiSnapshootModel> snapshootList = openAiSnapshootModelMapper.selectList(wrapper);
            if (CollectionUtils.isEmpty(snapshootList)) {
                // A record with no matching snapshots keeps whatever snapshot list the mapper gave
                // it.
                continue;
            }
            Map<Long, String> modelCategoryMap = new HashMap<>();
            // Snapshots without a category are dropped here, so a page whose snapshots all lack
            // one skips the category query.
            List<Long> modelCategoryIdList = snapshootList.stream().map(OpenAiSnapshootModel::getModelCategory).filter(Objects::nonNull).collect(Collectors.toList());
            // 获取算法表信息，无分类时不查询以免生成空的 IN 条件
            if (!CollectionUtils.isEmpty(modelCategoryIdList)) {
                List<OpenAiModelCategory> modelCategoryList = openAiModelCategoryMapper.selectList(new QueryWrapper<OpenAiModelCategory>().in("id", modelCategoryIdList));
                if (!CollectionUtils.isEmpty(modelCategoryList)) {
                    // If two category rows share an id, the merge function keeps the later name.
                    modelCategoryMap = modelCategoryList.stream().collect(Collectors.toMap(OpenAiModelCategory::getId, OpenAiModelCategory::getTypeName, (oldName, newName) -> newName));
                }
            }
            List<OpenAiSnapshootModelResponse> snapshootResult = new ArrayList<>();
            for (OpenAiSnapshootModel openAiSnapshootModel : snapshootList) {
                OpenAiSnapshootModelResponse openAiSnapshootModelResponse = new OpenAiSnapshootModelResponse();
                BeanUtils.copyProperties(openAiSnapshootModel, openAiSnapshootModelResponse);
                // Snapshots with no category, or whose category row is missing, get a null
                // category name.
                openAiSnapshootModelResponse.setModelCategoryName(modelCategoryMap.get(openAiSnapshootModelResponse.getModelCategory()));
                snapshootResult.add(openAiSnapshootModelResponse);
            }
            basic.setSnapshootList(snapshootResult);
        }
        return BaseResult.success(result);
    }

    /**
     * Returns the stored model row for an algo_code, or fails when none exists; snapshots are not
     * included.
     */
    @Override
    public BaseResult detail(SnapshootDetailRequest vo) {
        //判断当前算法模型是否存在
        OpenAiBasicsModel existingModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                .eq("algo_code", vo.getAlgoCode()));
        if (existingModel == null) {
            throw new CommonException(ExceptionEnum.BASIC_MODEL_NULL);
        }
        return BaseResult.success(existingModel);
    }

    /**
     * Deletes a model and every snapshot under its code, along with each snapshot's relations,
     * mark labels, report labels, test items and report-mark links.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult deleteBasic(BasicDeleteRequest vo) {
        // Snapshots are read before the model row is deleted so their ids and deploy states are
        // still available.
        List<OpenAiSnapshootModel> snapshootModelList = openAiSnapshootModelMapper.selectList(new QueryWrapper<OpenAiSnapshootModel>().eq("algo_code", vo.getAlgoCode()));
        // 删除基础模型数据
        openAiBasicsModelMapper.delete(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code", vo.getAlgoCode()));
        if (!CollectionUtils.isEmpty(snapshootModelList)) {
            // If any snapshot is DEPLOY, the exception below rolls back the model delete already
            // made; for example, with three snapshots and one deployed, nothing is removed.
            List<OpenAiSnapshootModel> deployedList = snapshootModelList.stream().filter(value -> value.getDeployStatus().equals(OpenAiModelDeployStatusEnum.DEPLOY.getCode())).collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(deployedList)) {
                throw new CommonException(ExceptionEnum.SNAP_SHOOT_DEPLOY_NOT_EMPTY);
            }
            // The list is non-empty at this point, so the IN conditions below always have at least
            // one id.
            List<Long> snapshootIdList = snapshootModelList.stream().map(OpenAiSnapshootModel::getId).collect(Collectors.toList());
            // 删除快照表的数据
            openAiSnapshootModelMapper.delete(new QueryWrapper<OpenAiSnapshootModel>().in("id", snapshootIdList));
            // 删除快照表的关联
            openAiModelDataRelationMapper.delete(new QueryWrapper<OpenAiModelDataRelation>().in("snapshoot_id", snapshootIdList));
            // 删除快照使用的标记标签
            openAiSnapshootMarkLabelMapper.delete(new QueryWrapper<OpenAiSnapshootMarkLabel>().in("snapshoot_id", snapshootIdList).eq("algo_code", vo.getAlgoCode()));
            // 删除快照使用的报告标签
            openAiSnapshootReportLabelMapper.delete(new QueryWrapper<OpenAiSnapshootReportLabel>().in("snapshoot_id", snapshootIdList).eq("algo_code", vo.getAlgoCode()));
            // 删除巡检项目数据
            openAiSnapshootTestItemMapper.delete(new QueryWrapper<OpenAiSnapshootTestItem>().in("snapshoot_id", snapshootIdList).eq("algo_code", vo.getAlgoCode()));
            // 删除报告与标签的关系
            openAiReportMarkRelationMapper.delete(new QueryWrapper<OpenAiReportMarkRelation>().in("snapshoot_id", snapshootIdList).eq("algo_code", vo.getAlgoCode()));
        }
        return BaseResult.success();
    }
}
