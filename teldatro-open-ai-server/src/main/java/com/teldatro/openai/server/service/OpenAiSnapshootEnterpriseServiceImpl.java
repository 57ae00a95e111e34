/*
 * Grants enterprises access to AI model snapshots and keeps that access in step with outside
 * systems. It stores two levels of rows: one enterprise-per-model privilege and one
 * enterprise-per-snapshot privilege, each switched between ON_LINE and OFF_LINE. add and
 * updatePrivilege first write these rows inside a database transaction. They then push the
 * snapshot once to GMS and PaaS through syncExternal, and send the payload built by
 * assemblySyncItem to the AI service with the caller's token. statusPrivilege toggles an
 * enterprise's access, and the list methods add snapshot privileges or organization-service
 * enterprise names to the rows they read.
 */
package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.nacos.shaded.com.google.common.collect.Lists;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.boot.kit.log.LogKit;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.ChannelEnum;
import com.teldatro.openai.server.common.constant.DeployTypeEnum;
import com.teldatro.openai.server.common.constant.EnterpriseModelStatusEnum;
import com.teldatro.openai.server.common.constant.EnterpriseSnapshotStatusEnum;
import com.teldatro.openai.server.common.constant.IsCurrentEnum;
import com.teldatro.openai.server.common.constant.IsDeleteEnum;
import com.teldatro.openai.server.common.constant.SyncEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.common.utils.DateUtils;
import com.teldatro.openai.server.factory.ThreadPoolConfigFactory;
import com.teldatro.openai.server.mapper.OpenAiBasicsModelMapper;
import com.teldatro.openai.server.mapper.OpenAiModelEnterpriseMapper;
import com.teldatro.openai.server.mapper.OpenAiReportMarkRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootDeployLogMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootEnterpriseMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootMarkLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootReportLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootTestItemMapper;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.entity.OpenAiModelEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootDeployLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootEnterprise;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootReportLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootTestItem;
import com.teldatro.openai.server.model.thirdpart.request.AddServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.DeleteServeEnterpriseRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationGmsModelRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationPaasModelRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntergrationSyncAiModelRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntergrationSyncModelLabelRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntergrationSyncModelRequest;
import com.teldatro.openai.server.model.thirdpart.request.IntergrationSyncReportLabelRequest;
import com.teldatro.openai.server.model.thirdpart.request.ServeEnterpriseAcRequest;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationEnterpriseGroupInfoResponse;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationEnterpriseGroupPageResponse;
import com.teldatro.openai.server.model.thirdpart.response.IntegrationEnterpriseGroupResponse;
import com.teldatro.openai.server.model.vo.request.OpenAiEnterprisePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeEnterpriseListRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeEnterprisePageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiPrivilegeModelPageRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseAddRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseStatusRequest;
import com.teldatro.openai.server.model.vo.request.OpenAiSnapshootEnterpriseUpdateRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiEnterpriseListResponse;
import com.teldatro.openai.server.model.vo.response.OpenAiModelEnterpriseListResponse;
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootEnterpriseListResponse;
import com.teldatro.openai.server.service.feign.OrganizeBackFeign;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootEnterpriseService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationAiService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationGmsService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationPaasService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * ai中台试用企业(快照) 服务实现类
 * </p>
 *
 */

@Service
public class OpenAiSnapshootEnterpriseServiceImpl extends ServiceImpl<OpenAiSnapshootEnterpriseMapper, OpenAiSnapshootEnterprise> implements IOpenAiSnapshootEnterpriseService {

    @Autowired
    private OpenAiSnapshootEnterpriseMapper openAiSnapshootEnterpriseMapper;
    @Autowired
    private OpenAiSnapshootModelMapper openAiSnapshootModelMapper;
    @Autowired
    private OpenAiSnapshootDeployLogMapper openAiSnapshootDeployLogMapper;
    @Autowired
    private OpenAiBasicsModelMapper openAiBasicsModelMapper;
    /**
     * Remote client for the organization service, used to resolve enterprise names by id and to
     * page enterprise groups by name for the current user.
     */
    @Autowired
    private OrganizeBackFeign organizeBackFeign;

    @Autowired
    private OpenAiModelEnterpriseMapper openAiModelEnterpriseMapper;

    @Autowired
    private OpenAiReportMarkRelationMapper openAiReportMarkRelationMapper;
    @Autowired
    private OpenAiSnapshootReportLabelMapper openAiSnapshootReportLabelMapper;

    @Autowired
    private OpenAiSnapshootMarkLabelMapper openAiSnapshootMarkLabelMapper;
    @Autowired
    private OpenAiSnapshootTestItemMapper openAiTestItemMapper;

    /**
     * Receives the model sync payloads and the serve-enterprise grants and revocations; every call
     * here passes the token of the current client.
     */
    @Autowired
    private IntegrationAiService integrationAiService;

    /**
     * Only syncExternal uses this client, and only for cloud-deployed snapshots that have not yet
     * been pushed to GMS.
     */
    @Autowired
    private IntegrationGmsService integrationGmsService;

    @Autowired
    private IntegrationPaasService integrationPaasService;

    private ThreadPoolConfigFactory.ThreadPoolProxy threadPool = ThreadPoolConfigFactory.getThreadPoolProxy();


    /**
     * Grants one enterprise a specific snapshot. It upserts the enterprise-level privilege,
     * inserts a fresh snapshot-level privilege, pushes the snapshot to GMS/PaaS if it has not been
     * pushed yet, and then sends one sync item to the AI service. Because of rollbackFor =
     * Exception, a failure in a later remote call rolls back the row writes, but remote calls that
     * already finished are not undone.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult add(OpenAiSnapshootEnterpriseAddRequest vo) {

        // The snapshot must exist before anything is written; a missing id ends the call with
        // SNAP_SHOOT_NULL and leaves the database untouched.
        OpenAiSnapshootModel openAiSnapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>().eq("id", vo.getSnapshootId()));
        if (null == openAiSnapshootModel){
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // One timestamp is shared by every row written in this call, so create and update times
        // line up across both privilege tables.
        Date now = new Date();
        OpenAiModelEnterprise enterprisePrivilege = openAiModelEnterpriseMapper.selectOne(new QueryWrapper<OpenAiModelEnterprise>().eq("enterprise_id", vo.getEnterpriseId()).eq("algo_code", vo.getAlgoCode()));

        // The enterprise-level row for (enterpriseId, algoCode) is created ON_LINE if absent, or
        // switched back ON_LINE if it exists in any state.
        judgeEnterprisePrivilege(vo, enterprisePrivilege, now);

        // A null privilege means a new snapshot row is always inserted, carrying the request's
        // version and the snapshot's url and id.
        judgeEnterpriseSnapshootPrivilege(vo.getEnterpriseId(), vo.getAlgoCode(), vo.getSnapshootId(),null,
                vo.getVersion(), now);

        // The basic model is found by the snapshot's own algo code, not the request's, and
        // supplies the display name used in both the GMS push and the AI payload.
        OpenAiBasicsModel basicModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code",openAiSnapshootModel.getAlgoCode()));
        IntergrationSyncModelRequest intergrationSyncModelRequest = assemblySyncItem(openAiSnapshootModel,basicModel,vo.getEnterpriseId());

        // The token is read from the request-scoped client context before the remote calls; the AI
        // service requires it.
        String token = Authenticator.getInstance().getClientInfo().getToken();

        syncExternal(vo.getIsNoticeGms(), vo.getIsNoticePaas(), openAiSnapshootModel, basicModel);

        LogKit.info("--------- updatePrivilege sync ai start  ---------------");
        // The AI service receives a one-element list here, whereas updatePrivilege batches one
        // item per privilege id.
        integrationAiService.syncModel(IntergrationSyncAiModelRequest.builder().paasInfo(Arrays.asList(intergrationSyncModelRequest)).build(),token);
        LogKit.info("------------updatePrivilege sync ai  end---------------");

        return BaseResult.success();
    }

    /**
     * Makes a single snapshot privilege the active one for an enterprise and algo code. A null
     * privilege inserts a new ON_LINE row, and a non-null one is switched back ON_LINE in place.
     * Both callers in this class pass null, so every grant adds a row instead of reusing an old
     * one.
     */
    private void judgeEnterpriseSnapshootPrivilege(Integer enterpriseId, String algoCode, Long snapshootId,OpenAiSnapshootEnterprise privilege,
                                                   String version, Date now) {
        // take the enterprise's existing snapshot privileges for this model offline first
        openAiSnapshootEnterpriseMapper.updateStatusForEnterprise(algoCode, enterpriseId, EnterpriseSnapshotStatusEnum.OFF_LINE.getCode());
        if (privilege == null) {
            // snapshootId must point to an existing snapshot, because its url and id are
            // copied into the new row.
            OpenAiSnapshootModel openAiSnapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>().eq("id", snapshootId));
            OpenAiSnapshootEnterprise newPrivilege = OpenAiSnapshootEnterprise
                    .builder()
                    .algoCode(algoCode)
                    .version(version)
                    .url(openAiSnapshootModel.getUrl())
                    .snapshootId(openAiSnapshootModel.getId())
                    .enterpriseId(enterpriseId)
                    .status(EnterpriseSnapshotStatusEnum.ON_LINE.getCode())
                    .createTime(DateUtils.toLocalDateTime(now))
                    .updateTime(DateUtils.toLocalDateTime(now))
                    .build();
            openAiSnapshootEnterpriseMapper.insert(newPrivilege);
        } else {
            privilege.setStatus(EnterpriseSnapshotStatusEnum.ON_LINE.getCode());
            privilege.setUpdateTime(DateUtils.toLocalDateTime(now));
            openAiSnapshootEnterpriseMapper.updateById(privilege);
        }
    }

    /**
     * Upserts the enterprise-level privilege to ON_LINE. Any existing row is reused whatever its
     * previous status, so repeated grants never create duplicate rows for the same enterprise and
     * algo code.
     */
    private void judgeEnterprisePrivilege(OpenAiSnapshootEnterpriseAddRequest vo, OpenAiModelEnterprise enterprisePrivilege, Date now) {
        if (enterprisePrivilege == null) {

            OpenAiModelEnterprise newPrivilege = OpenAiModelEnterprise
                    .builder()
                    .enterpriseId(vo.getEnterpriseId())
                    .algoCode(vo.getAlgoCode())
                    .status(EnterpriseModelStatusEnum.ON_LINE.getCode())
                    .createTime(DateUtils.toLocalDateTime(now))
                    .updateTime(DateUtils.toLocalDateTime(now))
                    .build();
            openAiModelEnterpriseMapper.insert(newPrivilege);
        } else {
            enterprisePrivilege.setStatus(EnterpriseModelStatusEnum.ON_LINE.getCode());
            enterprisePrivilege.setUpdateTime(DateUtils.toLocalDateTime(now));
            openAiModelEnterpriseMapper.updateById(enterprisePrivilege);
        }
    }

    /**
     * Re-grants each listed snapshot privilege on whatever snapshot is currently deployed for its
     * algo code, so that the enterprise moves to the latest deployed version. All rows are written
     * in one transaction, and the AI service then gets a single batched sync.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult updatePrivilege(OpenAiSnapshootEnterpriseUpdateRequest vo) {
        List<Long> idList = vo.getIdList();
        // An empty or null list returns success with no database writes and no remote calls.
        if (CollectionUtils.isEmpty(idList)) {
            return BaseResult.success();
        }
        Date now = new Date();
        List<IntergrationSyncModelRequest> syncList = new ArrayList();
        // These two are loaded only on the first pass through the loop and are reused for every
        // later id, both in the payloads and in the single syncExternal call after the loop.
        OpenAiSnapshootModel openAiSnapshootModel = null;
        OpenAiBasicsModel basicModel = null;
        for (Long id : idList) {
            // The old row is read only for its enterprise and algo code; the version and snapshot
            // for the new row come from the deploy log.
            OpenAiSnapshootEnterprise orgPrivilege = openAiSnapshootEnterpriseMapper.selectOne(new QueryWrapper<OpenAiSnapshootEnterprise>().eq("id", id));

            // Exactly one current, undeleted deploy log is expected per algo code. selectOne fails
            // if several match, and a missing one is SNAP_SHOOT_DEPLOY_EMPTY.
            OpenAiSnapshootDeployLog lastDeploy = openAiSnapshootDeployLogMapper.selectOne(new QueryWrapper<OpenAiSnapshootDeployLog>()
                    .eq("algo_code", orgPrivilege.getAlgoCode())
                    .eq("is_current", IsCurrentEnum.CURRENT.getCode())
                    .eq("is_del", IsDeleteEnum.UN_DELETE.getCode()));
            if (lastDeploy == null) {
                throw new CommonException(ExceptionEnum.SNAP_SHOOT_DEPLOY_EMPTY);
            }
            Long lastDeploySnapshootId = lastDeploy.getSnapshootId();
            String lastDeployVersion = lastDeploy.getVersion();
            // Example: a row for enterprise 5 and algo X, where the current deploy of X is
            // snapshot 12 at version v2. The other snapshot rows of enterprise 5 for X go
            // OFF_LINE, and a new ON_LINE row for snapshot 12, version v2 is inserted.
            judgeEnterpriseSnapshootPrivilege(orgPrivilege.getEnterpriseId(), orgPrivilege.getAlgoCode(), lastDeploySnapshootId,null,
                    lastDeployVersion, now);
            if (openAiSnapshootModel == null) {
                openAiSnapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>().eq("id", lastDeploySnapshootId));
            }
            if (basicModel == null) {
                basicModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code",openAiSnapshootModel.getAlgoCode()));
            }

            // One payload per id, each carrying that row's enterprise id, so the AI service
            // receives as many items as there were ids.
            syncList.add(assemblySyncItem(openAiSnapshootModel,basicModel,orgPrivilege.getEnterpriseId()));
        }


        // This runs once after the loop rather than per id, so each external system is notified at
        // most once for the batch.
        syncExternal(vo.getIsNoticeGms(), vo.getIsNoticePaas(), openAiSnapshootModel, basicModel);

        String token = Authenticator.getInstance().getClientInfo().getToken();

        if(!CollectionUtils.isEmpty(syncList)){
            LogKit.info("--------- updatePrivilege sync ai start  ---------------");
            integrationAiService.syncModel(IntergrationSyncAiModelRequest.builder().paasInfo(syncList).build(),token);
            LogKit.info("------------updatePrivilege sync ai  end---------------");
        }



        return BaseResult.success();

    }

    /**
     * Pushes a snapshot to GMS and PaaS at most once each, using the syncGms and syncPaas flags
     * stored on the snapshot row. The flags are set and the row is saved here, so the caller must
     * pass the loaded entity and not a copy it will save again.
     */
    @Override
    public void syncExternal(Boolean isNoticeGms, Boolean isNoticePaas, OpenAiSnapshootModel openAiSnapshootModel, OpenAiBasicsModel basicModel) {

        if (SyncEnum.NOT_SYNC.getCode().equals(openAiSnapshootModel.getSyncGms())) {
            // only cloud-deployed models are pushed to GMS
            if (DeployTypeEnum.CLOUD.getCode().equals(openAiSnapshootModel.getDeployType()) && isNoticeGms) {
                integrationGmsService.synchronizationGmsModel(IntegrationGmsModelRequest.builder()
                        .code(openAiSnapshootModel.getAlgoCode())
                        .remarks(basicModel.getName())
                        .version(openAiSnapshootModel.getVersion())
                        .url(openAiSnapshootModel.getUrl())
                        .build());
            }
            // The flag is set to ALREADY_SYNC even when no push happened, because the model was
            // not cloud-deployed or isNoticeGms was false. A later call with isNoticeGms true will
            // then skip GMS for this snapshot.
            openAiSnapshootModel.setSyncGms(SyncEnum.ALREADY_SYNC.getCode());
        }

        if (SyncEnum.NOT_SYNC.getCode().equals(openAiSnapshootModel.getSyncPaas())) {
            // As with GMS, skipping the push when isNoticePaas is false still marks PaaS as synced
            // below.
            if (isNoticePaas) {
                integrationPaasService.synchronizationPaasModel(IntegrationPaasModelRequest.builder().algoCode(openAiSnapshootModel.getAlgoCode())
                        .version(openAiSnapshootModel.getVersion())
                        .address(openAiSnapshootModel.getUrl())
                        .build());
            }
            openAiSnapshootModel.setSyncPaas(SyncEnum.ALREADY_SYNC.getCode());
        }
        // The snapshot row is written on every call, even when both flags were already
        // ALREADY_SYNC and nothing changed.
        openAiSnapshootModelMapper.updateById(openAiSnapshootModel);
    }

    /**
     * Builds the AI-service payload for one enterprise and snapshot: model metadata from the
     * snapshot, the name from the basic model, and a label list derived from the snapshot's
     * report-mark relations. Each relation links a test item, a report label and a mark label.
     */
    public IntergrationSyncModelRequest assemblySyncItem(OpenAiSnapshootModel openAiSnapshootModel,OpenAiBasicsModel basicModel,Integer enterpriseId){
        // miniProgram is always sent as 0, and the numeric modelCategory is narrowed to an int for
        // typeId.
        IntergrationSyncModelRequest.IntergrationSyncModelRequestBuilder builder = IntergrationSyncModelRequest.builder()
                .modelIdentifier(openAiSnapshootModel.getAlgoCode())
                .serveName(basicModel.getName())
                .serveType(openAiSnapshootModel.getModelProperty())
                .typeId(openAiSnapshootModel.getModelCategory().intValue())
                .category(openAiSnapshootModel.getDeployType())
                .iconUrl(openAiSnapshootModel.getIcon())
                .imageUrl(openAiSnapshootModel.getPicture())
                .channel(openAiSnapshootModel.getChannel())
                .url(openAiSnapshootModel.getUrl())
                .version(openAiSnapshootModel.getVersion())
                .miniProgram(0)
                .frame(openAiSnapshootModel.getArithmetic())
                .enterpriseId(enterpriseId);

        List<IntergrationSyncModelLabelRequest> labels = new ArrayList<>();
        // All relations of the snapshot are loaded in one query; an empty result gives an empty
        // labels list in the payload.
        List<OpenAiReportMarkRelation> relation = openAiReportMarkRelationMapper.selectList(new QueryWrapper<OpenAiReportMarkRelation>().eq("snapshoot_id",openAiSnapshootModel.getId()));

        List<String> markLabel = new ArrayList<>();
        if(!CollectionUtils.isEmpty(relation)){
            // Duplicate mark-label ids are dropped before the IN query, so each mark label name
            // appears once.
            List<Long> markLabelIdList = relation.stream().map(OpenAiReportMarkRelation::getMarkLabelId).distinct().collect(Collectors.toList());
            List<OpenAiSnapshootMarkLabel> markLabelBos = openAiSnapshootMarkLabelMapper.selectList(new QueryWrapper<OpenAiSnapshootMarkLabel>().in("id",markLabelIdList));
            if (!CollectionUtils.isEmpty(markLabelBos)) {
                // This one list of mark label names is shared by every test item entry built
                // below, not split per test item.
                markLabel = markLabelBos.stream().map(OpenAiSnapshootMarkLabel::getName).collect(Collectors.toList());
            }
        }
        // group the relations by test item
        Map<Long, List<OpenAiReportMarkRelation>> testItemRelationMap = relation.stream().collect(Collectors.toMap(OpenAiReportMarkRelation::getTestItemId, (markRelation -> Lists.newArrayList(markRelation)),
                (existingList, incomingList) -> {
                    incomingList.addAll(existingList);
                    return incomingList;
                }));

        // Each test item becomes one label entry, named from the test item and holding its
        // distinct report labels.
        for (Long testItemId : testItemRelationMap.keySet()) {
            OpenAiSnapshootTestItem testItem = openAiTestItemMapper.selectOne(new QueryWrapper<OpenAiSnapshootTestItem>().eq("id",testItemId));
            List<OpenAiReportMarkRelation> openAiReportMarkRelations = testItemRelationMap.get(testItemId);
            List<Long> reportIdList = openAiReportMarkRelations.stream().map(OpenAiReportMarkRelation::getReportLabelId).distinct().collect(Collectors.toList());
            List<OpenAiSnapshootReportLabel> reportLabel = openAiSnapshootReportLabelMapper.selectList(new QueryWrapper<OpenAiSnapshootReportLabel>().in("id",reportIdList));

            // A test item whose report labels can no longer be found is left out of the payload
            // entirely.
            if (CollectionUtils.isEmpty(reportLabel)) {
                continue;
            }
            List<IntergrationSyncReportLabelRequest> eachReportLabels = new ArrayList<>();
            for (OpenAiSnapshootReportLabel openAiSnapshootReportLabel : reportLabel ) {
                eachReportLabels.add(
                        IntergrationSyncReportLabelRequest.builder()
                                .reportLabel(openAiSnapshootReportLabel.getName())
                                .remark(openAiSnapshootReportLabel.getRemark())
                                .status(openAiSnapshootReportLabel.getStatus()).build());
            }
            // The test item's English name is sent in the pinyin field, and the shared mark label
            // names are attached to every entry.
            IntergrationSyncModelLabelRequest item = IntergrationSyncModelLabelRequest
                    .builder()
                    .labelName(testItem.getName())
                    .pinyin(testItem.getNameEn())
                    .reportLabels(eachReportLabels)
                    .markLabel(markLabel).build();
            labels.add(item);
        }

        return builder.labels(labels).build();
    }

    /**
     * Turns an enterprise's access to a model on or off. It updates the enterprise-level row and
     * the newest snapshot row, then grants or revokes the serve-enterprise entry on the AI side
     * according to the latest snapshot's channel.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult statusPrivilege(OpenAiSnapshootEnterpriseStatusRequest vo) {

        OpenAiModelEnterprise openAiModelEnterprise = openAiModelEnterpriseMapper.selectOne(new QueryWrapper<OpenAiModelEnterprise>().eq("enterprise_id", vo.getEnterpriseId()).eq("algo_code", vo.getAlgoCode()));
        Date now = new Date();
        // online becomes false only on an ON_LINE to OFF_LINE change.
        Boolean online = true;
        // Example: stored ON_LINE with requested OFF_LINE switches to OFF_LINE. Stored OFF_LINE
        // with requested ON_LINE switches to ON_LINE. Any other pair leaves the status and update
        // time as they were, though the row is still written below.
        if (EnterpriseModelStatusEnum.ON_LINE.getCode().equals(openAiModelEnterprise.getStatus()) && EnterpriseModelStatusEnum.OFF_LINE.getCode().equals(vo.getStatus())){
            openAiModelEnterprise.setStatus(EnterpriseModelStatusEnum.OFF_LINE.getCode());
            openAiModelEnterprise.setUpdateTime(DateUtils.toLocalDateTime(now));
            online = false;
        }else if (EnterpriseModelStatusEnum.OFF_LINE.getCode().equals(openAiModelEnterprise.getStatus()) && EnterpriseModelStatusEnum.ON_LINE.getCode().equals(vo.getStatus())){
            openAiModelEnterprise.setStatus(EnterpriseModelStatusEnum.ON_LINE.getCode());
            openAiModelEnterprise.setUpdateTime(DateUtils.toLocalDateTime(now));
        }
        openAiModelEnterpriseMapper.updateById(openAiModelEnterprise);

        // orderByDesc("version") with limit 1 picks only the row with the highest version as the
        // database orders that column, so the loop below touches at most one snapshot privilege.
        List<OpenAiSnapshootEnterprise> privileges = openAiSnapshootEnterpriseMapper.selectList(new QueryWrapper<OpenAiSnapshootEnterprise>()
                .eq("enterprise_id", vo.getEnterpriseId())
                .eq("algo_code", vo.getAlgoCode())
                .orderByDesc("version")
                .last("limit 1"));
        Integer latestChannel = 0;
        if (!CollectionUtils.isEmpty(privileges)) {
            for (OpenAiSnapshootEnterprise privilege : privileges) {
                // The snapshot row takes the requested status directly, even when the
                // enterprise-level row did not change.
                privilege.setStatus(vo.getStatus());
                privilege.setUpdateTime(DateUtils.toLocalDateTime(now));
                openAiSnapshootEnterpriseMapper.updateById(privilege);
            }
        }
        // The channel of the newest snapshot for the algo code decides whether the AI service is
        // told; with no snapshot it stays 0.
        OpenAiSnapshootModel snapshootModel = openAiSnapshootModelMapper.selectLastestSnapshoot(vo.getAlgoCode());
        if(snapshootModel != null){
            latestChannel = snapshootModel.getChannel();
        }

        syncPrivilege(online,latestChannel,vo.getEnterpriseId(),vo.getAlgoCode(), Authenticator.getInstance().getClientInfo().getToken());
        return BaseResult.success();
    }

    // only shop-channel models are granted to or revoked from the enterprise on the AI side
    private void syncPrivilege(Boolean isOnline,Integer channel, Integer enterpriseId, String modelIdentifier,String token){
        // A grant needs online true and the shop channel, and a revocation needs online false and
        // the shop channel; any other channel makes no remote call.
        if (isOnline && ChannelEnum.shop.getCode().equals(channel)){
            AddServeEnterpriseRequest request = AddServeEnterpriseRequest
                    .builder()
                    .enterpriseId(enterpriseId)
                    .serveEnterpriseAcVOS(Arrays
                    .asList(new ServeEnterpriseAcRequest(modelIdentifier, 1)))
                    .build();
            integrationAiService.addServeEnterprise(request,token);
        }else if (!isOnline && ChannelEnum.shop.getCode().equals(channel)){
            DeleteServeEnterpriseRequest request = DeleteServeEnterpriseRequest
                    .builder()
                    .enterpriseId(enterpriseId)
                    .modelIdentifiers(Arrays.asList(modelIdentifier))
                            .isOpenAi(true)
                    .build();
            integrationAiService.delServeEnterprise(request,token);

        }
    }

    /**
     * Sets the enterprise-level status from a snapshot privilege's status change, then saves it.
     * It returns false only when the privilege is OFF_LINE and the requested status is ON_LINE.
     */
    private Boolean dealEnterprisePrivilegeBySnapshoot(Integer status, OpenAiSnapshootEnterprise privilege, OpenAiSnapshootModel openAiSnapshootModel, Date now) {



        OpenAiModelEnterprise enterprisePrivilege = openAiModelEnterpriseMapper.selectOne(new QueryWrapper<OpenAiModelEnterprise>().eq("enterprise_id", privilege.getEnterpriseId()).eq("algo_code", privilege.getAlgoCode()));
        Boolean online = true;
        if (EnterpriseSnapshotStatusEnum.ON_LINE.getCode().equals(privilege.getStatus()) && EnterpriseSnapshotStatusEnum.OFF_LINE.getCode().equals(status)) {
            // Counts other snapshot records for the same enterprise and algo code that differ from
            // this snapshot in both id and version.
            Long excludingCount = openAiSnapshootModelMapper.selectCount(new QueryWrapper<OpenAiSnapshootModel>()
                    .ne("snapshoot_id", openAiSnapshootModel.getId())
                    .eq("enterprise_id", privilege.getEnterpriseId())
                    .ne("version", openAiSnapshootModel.getVersion())
                    .eq("algo_code", privilege.getAlgoCode()));
            // The enterprise-level row is changed only when no such record exists; otherwise only
            // the unchanged row is written below.
            if (excludingCount < 1) {
                enterprisePrivilege.setStatus(EnterpriseModelStatusEnum.ON_LINE.getCode());
                enterprisePrivilege.setUpdateTime(DateUtils.toLocalDateTime(now));
            }
        } else if (EnterpriseSnapshotStatusEnum.OFF_LINE.getCode().equals(privilege.getStatus()) && EnterpriseSnapshotStatusEnum.ON_LINE.getCode().equals(status)) {
            enterprisePrivilege.setStatus(EnterpriseModelStatusEnum.OFF_LINE.getCode());
            enterprisePrivilege.setUpdateTime(DateUtils.toLocalDateTime(now));
            online = false;
        }
        // The enterprise-level row is saved whichever branch ran, including when neither branch
        // matched.
        openAiModelEnterpriseMapper.updateById(enterprisePrivilege);
        return online;
    }
    /**
     * Pages the enterprise-level privileges and attaches, per algo code, the ON_LINE snapshot
     * privileges of the requested enterprise.
     */
    @Override
    public BaseResult pageListForEnterprise(OpenAiPrivilegeEnterprisePageRequest vo) {
        Page page = new Page(vo.getPageNo(), vo.getPageSize());
        IPage<OpenAiModelEnterpriseListResponse> result = openAiModelEnterpriseMapper.pageList(page, vo);
        List<OpenAiModelEnterpriseListResponse> privilegeList = result.getRecords();
        // An empty page is returned as is, with no second query.
        if (CollectionUtils.isEmpty(privilegeList)) {
            return BaseResult.success(result);
        }
        List<String> algoList = privilegeList.stream().map(OpenAiModelEnterpriseListResponse::getAlgoCode).collect(Collectors.toList());
        // One query fetches the snapshot privileges for every algo code on the page instead of one
        // query per row.
        List<OpenAiSnapshootEnterpriseListResponse> snapshootPrivilegeList = openAiSnapshootEnterpriseMapper.selectListByAlgoCodeAndStatus(algoList, EnterpriseSnapshotStatusEnum.ON_LINE.getCode(), vo.getEnterpriseId());

        Map<String, List<OpenAiSnapshootEnterpriseListResponse>> enterpriseMap = new HashMap<>();
        if(!CollectionUtils.isEmpty(snapshootPrivilegeList)){
            // Rows are grouped by algo code, with later rows placed ahead of earlier ones in each
            // list.
            enterpriseMap = snapshootPrivilegeList.stream().collect(Collectors.toMap(OpenAiSnapshootEnterpriseListResponse::getAlgoCode,
                    (snapshootPrivilege -> Lists.newArrayList(snapshootPrivilege)),
                    (existingList, incomingList) -> {
                        incomingList.addAll(existingList);
                        return incomingList;
                    }));
        }
        for (OpenAiModelEnterpriseListResponse openAiModelEnterpriseListResponse : privilegeList) {
            // A model with no ON_LINE snapshot privilege gets null modelInfo, because HashMap.get
            // returns null for a missing key.
            openAiModelEnterpriseListResponse.setModelInfo(enterpriseMap.get(openAiModelEnterpriseListResponse.getAlgoCode()));
        }
        return BaseResult.success(result);
    }

    /**
     * Pages snapshot privileges and fills in each enterprise's name from the organization service
     * with one batched call per page.
     */
    @Override
    public BaseResult pageListForModel(OpenAiPrivilegeModelPageRequest vo) {
        Page page = new Page(vo.getPageNo(), vo.getPageSize());
        IPage<OpenAiSnapshootEnterpriseListResponse> result = openAiSnapshootEnterpriseMapper.pageList(page, vo);
        List<OpenAiSnapshootEnterpriseListResponse> privilegeList = result.getRecords();
        Map<Integer, String> enterpriseMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(privilegeList)) {
            List<Integer> enterpriseList = privilegeList.stream().map(OpenAiSnapshootEnterpriseListResponse::getEnterpriseId).distinct().collect(Collectors.toList());
            // Distinct enterprise ids keep the remote request to one call no matter how many rows
            // share an enterprise.
            BaseResult<List<IntegrationEnterpriseGroupInfoResponse>> organizeResult = organizeBackFeign.getEnterpriseByIdsApi(enterpriseList);
            // A null result, an error flag or empty data leaves the map empty, so names come back
            // null instead of failing the page.
            if (organizeResult != null && !organizeResult.getIsError() && !CollectionUtils.isEmpty(organizeResult.getData())) {
                // If the service returns the same id twice, the later name wins.
                enterpriseMap = organizeResult.getData().stream().collect(Collectors.toMap(IntegrationEnterpriseGroupInfoResponse::getId, IntegrationEnterpriseGroupInfoResponse::getName,
                        (oldName, newName) -> newName));
            }
            for (OpenAiSnapshootEnterpriseListResponse openAiSnapshootEnterpriseListResponse : privilegeList) {
                openAiSnapshootEnterpriseListResponse.setEnterpriseName(enterpriseMap.get(openAiSnapshootEnterpriseListResponse.getEnterpriseId()));
            }
        }
        return BaseResult.success(result);
    }

    /**
     * Lists enterprise groups from the organization service by name, scoped to the current user,
     * and attaches each group's model privileges from this database.
     */
    @Override
    public BaseResult enterprisePageList(OpenAiEnterprisePageRequest vo) {
        Integer userId = Authenticator.getInstance().getCurrentUser().getId();
        BaseResult<IntegrationEnterpriseGroupPageResponse> orgThirdResult = organizeBackFeign.getGroupByName(vo.getPageSize(), vo.getPageNo(), vo.getName(),userId);
        LogKit.info("---data---" + JSON.toJSONString(orgThirdResult));
        // A remote error is rethrown with the remote code and message, so callers see the
        // organization service's error.
        if (orgThirdResult.getIsError()) {
            throw new CommonException(orgThirdResult.getCode(), orgThirdResult.getMessage());
        }
        IntegrationEnterpriseGroupPageResponse data = orgThirdResult.getData();
        // The page number and size are overwritten with the request's values.
        data.setPageNo(vo.getPageNo());
        data.setPageSize(vo.getPageSize());
        List<IntegrationEnterpriseGroupResponse> enterpriseGroupList = data.getEnterpriseGroupPojos();
        // An empty group list returns success without the page data, while a page with no
        // privileges further down still returns the data.
        if (CollectionUtils.isEmpty(enterpriseGroupList)) {
            return BaseResult.success();
        }
        List<Integer> enterpriseIdList = enterpriseGroupList.stream().map(IntegrationEnterpriseGroupResponse::getId).collect(Collectors.toList());
        List<OpenAiEnterpriseListResponse> privilegeList = openAiModelEnterpriseMapper.queryPrivileageModelInfo(enterpriseIdList);
        if(CollectionUtils.isEmpty(privilegeList)){
            return BaseResult.success(data);
        }
        // Privileges are grouped by enterprise id; the merge prepends the incoming list, as in the
        // other grouping maps here.
        Map<Integer, List<OpenAiEnterpriseListResponse>> groupEnterpriseMap = privilegeList.stream().collect(Collectors.toMap(OpenAiEnterpriseListResponse::getEnterpriseId,
                (privilegeItem -> Lists.newArrayList(privilegeItem)),
                (existingList, incomingList) -> {
                    incomingList.addAll(existingList);
                    return incomingList;
                }));
        for (IntegrationEnterpriseGroupResponse integrationEnterpriseGroupResponse : enterpriseGroupList) {
            // Groups without any model privilege get a null list.
            integrationEnterpriseGroupResponse.setModelPrivilegeList(groupEnterpriseMap.get(integrationEnterpriseGroupResponse.getId()));
        }
        return BaseResult.success(data);
    }

    /**
     * Returns the basic model records for every model the enterprise holds an ON_LINE
     * enterprise-level privilege on.
     */
    @Override
    public BaseResult enterpriseList(OpenAiPrivilegeEnterpriseListRequest vo) {
        List<OpenAiModelEnterprise> list = openAiModelEnterpriseMapper.selectList(new QueryWrapper<OpenAiModelEnterprise>().eq("enterprise_id", vo.getEnterpriseId()).eq("status", EnterpriseModelStatusEnum.ON_LINE.getCode()));
        // With no ON_LINE privileges, success is returned with no data rather than an empty list.
        if(CollectionUtils.isEmpty(list)){
            return BaseResult.success();
        }
        // Basic models are matched by algo code in one IN query.
        List<OpenAiBasicsModel> result = openAiBasicsModelMapper.selectList(new QueryWrapper<OpenAiBasicsModel>().in("algo_code", list.stream().map(OpenAiModelEnterprise::getAlgoCode).collect(Collectors.toList())));
        return BaseResult.success(result);
    }
}
