/*
 * Manages model snapshots through MyBatis-Plus mappers: reading a snapshot with its test items,
 * labels, data sets and training logs, editing it, deleting it, deploying and undeploying it, and
 * running its training lifecycle. In training, trainVersion creates a snapshot in WAIT, and train
 * saves the parameters, links the data sets and sends one request per enterprise to the arithmetic
 * service. gmsCallBack then records progress and metrics, and callback stores the final state, the
 * model URL and the mark labels, syncing externally on success; cancel puts the snapshot back in
 * WAIT. The link between test items, report labels and mark labels is kept as flat relation rows
 * per snapshot, which assemblyLabelInfo rebuilds into a tree for detail, snapshotList, latestLabel
 * and latestConfig. Every method that writes several rows runs in a transaction that rolls back on
 * any Exception; gmsCallBack and the read methods carry no transaction annotation.
 */
package com.teldatro.openai.server.service;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.teldatro.openai.common.base.BaseResult;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;
import com.teldatro.openai.server.common.constant.ArithmeticModelaccEnum;
import com.teldatro.openai.server.common.constant.ArithmeticTypeEnum;
import com.teldatro.openai.server.common.constant.IsCurrentEnum;
import com.teldatro.openai.server.common.constant.IsNoticetEnum;
import com.teldatro.openai.server.common.constant.IsOpenModelEnum;
import com.teldatro.openai.server.common.constant.IsOtherModelEnum;
import com.teldatro.openai.server.common.constant.MarkStatusEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelDeployStatusEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelSnapshotStatusEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelSnapshotTrainTypeEnum;
import com.teldatro.openai.server.common.constant.OpenAiModelTypeEnum;
import com.teldatro.openai.server.common.context.Authenticator;
import com.teldatro.openai.server.common.utils.DateUtils;
import com.teldatro.openai.server.common.utils.ModelVersionGenerator;
import com.teldatro.openai.server.mapper.OpenAiBasicsModelMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetMapper;
import com.teldatro.openai.server.mapper.OpenAiDataSetPictureMapper;
import com.teldatro.openai.server.mapper.OpenAiModelDataRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiReportMarkRelationMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootDeployLogMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootGmsLogMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootMarkLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootModelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootReportLabelMapper;
import com.teldatro.openai.server.mapper.OpenAiSnapshootTestItemMapper;
import com.teldatro.openai.server.model.entity.OpenAiBasicsModel;
import com.teldatro.openai.server.model.entity.OpenAiDataSet;
import com.teldatro.openai.server.model.entity.OpenAiDataSetPicture;
import com.teldatro.openai.server.model.entity.OpenAiModelDataRelation;
import com.teldatro.openai.server.model.entity.OpenAiReportMarkRelation;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootDeployLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootGmsLog;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootMarkLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootModel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootReportLabel;
import com.teldatro.openai.server.model.entity.OpenAiSnapshootTestItem;
import com.teldatro.openai.server.model.thirdpart.request.IntegrationNoticePaasRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentCancelRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyCallbackRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataCallbackRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataDataObjectRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataDataUrlRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyDataTrainRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyLatestConfigRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyLatestLabelRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyTrainUpdateRequest;
import com.teldatro.openai.server.model.thirdpart.request.train.IndependentStudyTrainVersionRequest;
import com.teldatro.openai.server.model.thirdpart.response.train.IndependentStudyCallbackResponse;
import com.teldatro.openai.server.model.vo.request.SnapshootCancelRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootChannelListRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDeleteRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDeployRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootDetailRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootNoticeRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootSnycAiRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootTestItemUpdateRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootTrainRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootUpdateLabelRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootUpdateMarkLabelRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootUpdateRequest;
import com.teldatro.openai.server.model.vo.request.SnapshootVersionListRequest;
import com.teldatro.openai.server.model.vo.response.OpenAiDataSetResponse;
import com.teldatro.openai.server.model.vo.response.OpenAiSnapshootModelResponse;
import com.teldatro.openai.server.model.vo.response.SnapshootUpdateLatestResponse;
import com.teldatro.openai.server.model.vo.response.SnapshootUpdateMarkLabelResponse;
import com.teldatro.openai.server.model.vo.response.SnapshootUpdateReportLabelResponse;
import com.teldatro.openai.server.model.vo.response.SnapshootUpdateTestItemResponse;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootEnterpriseService;
import com.teldatro.openai.server.service.interfaces.IOpenAiSnapshootModelService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationArithmeticService;
import com.teldatro.openai.server.service.thirdpart.interfaces.IntegrationPaasService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * openai 算法模型 服务实现类
 * </p>
 *
 */
@Service
public class OpenAiSnapshootModelServiceImpl extends ServiceImpl<OpenAiSnapshootModelMapper, OpenAiSnapshootModel> implements IOpenAiSnapshootModelService {

    private static final Logger log = LoggerFactory.getLogger(OpenAiSnapshootModelServiceImpl.class);

    /**
     * Supplies the version string that trainVersion gives each new snapshot.
     */
    @Autowired
    private ModelVersionGenerator modelVersionGenerator;

    /**
     * Base model rows, read with selectOne by algo code, so at most one row per algo code is
     * expected; deploy and unDeploy write their deploy status.
     */
    @Autowired
    private OpenAiBasicsModelMapper openAiBasicsModelMapper;

    /**
     * Used for all snapshot reads and writes, including the custom detail, channel list and
     * foreign snapshot list queries.
     */
    @Autowired
    private OpenAiSnapshootModelMapper openAiSnapshootModelMapper;

    /**
     * Links a snapshot to the data sets it trains on; train and trainUpdate rewrite these rows and
     * callback updates their status.
     */
    @Autowired
    private OpenAiModelDataRelationMapper openAiModelDataRelationMapper;

    /**
     * Flat rows joining a test item, a report label and a mark label within one snapshot; they are
     * the only link between those three tables.
     */
    @Autowired
    private OpenAiReportMarkRelationMapper openAiReportMarkRelationMapper;

    /**
     * Mark labels belong to one snapshot and are matched by name when copied or added from
     * callbacks.
     */
    @Autowired
    private OpenAiSnapshootMarkLabelMapper openAiSnapshootMarkLabelMapper;

    @Autowired
    private OpenAiSnapshootTestItemMapper openAiSnapshootTestItemMapper;

    @Autowired
    private OpenAiSnapshootReportLabelMapper openAiSnapshootReportLabelMapper;

    /**
     * One row per deploy, with an isCurrent flag; latestConfig reads the latest one for an algo
     * code.
     */
    @Autowired
    private OpenAiSnapshootDeployLogMapper openAiSnapshootDeployLogMapper;

    @Autowired
    private OpenAiDataSetMapper openAiDataSetMapper;

    /**
     * Pictures are counted as marked per data set, and their URLs and markInfo are sent for
     * training.
     */
    @Autowired
    private OpenAiDataSetPictureMapper openAiDataSetPictureMapper;

    /**
     * One row of rounded metrics for each gmsCallBack call, shown in detail as logs.
     */
    @Autowired
    private OpenAiSnapshootGmsLogMapper openAiSnapshootGmsLogMapper;

    /**
     * Remote service that starts and cancels training.
     */
    @Autowired
    private IntegrationArithmeticService integrationArithmeticService;

    @Autowired
    private IntegrationPaasService integrationPaasService;

    /**
     * Called after a successful training callback to sync the snapshot externally.
     */
    @Autowired
    private IOpenAiSnapshootEnterpriseService openAiSnapshootEnterpriseService;

    /**
     * Loads one snapshot with selectSnapshootDetail and fills in its mark labels, test item tree,
     * data sets and logs, with one query per part.
     */
    @Override
    public BaseResult detail(SnapshootDetailRequest vo) {
        // 1 获取快照信息
        OpenAiSnapshootModelResponse snapShootResponse = openAiSnapshootModelMapper.selectSnapshootDetail(vo);
        // A request that matches no snapshot stops here before any other query runs.
        if (snapShootResponse == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // The id, algo code and version together filter the relation rows, while the item and
        // label queries below filter by snapshot id alone.
        Long snapShootId = snapShootResponse.getId();
        String algoCode = snapShootResponse.getAlgoCode();
        String version = snapShootResponse.getVersion();
        // 2查询算法 标签信息 测试项 标签 标签和算法的关系
        List<OpenAiReportMarkRelation> openAiReportMarkRelations = openAiReportMarkRelationMapper.selectList(
                new QueryWrapper<OpenAiReportMarkRelation>()
                        .eq("algo_code", algoCode)
                        .eq("snapshoot_id", snapShootId)
                        .eq("version", version)
        );
        // All test items of the snapshot are loaded, but only those that have relations end up in
        // the tree.
        List<OpenAiSnapshootTestItem> itemList = openAiSnapshootTestItemMapper.selectList(
                new QueryWrapper<OpenAiSnapshootTestItem>()
                        .eq("snapshoot_id", snapShootId));
        // Collectors.toMap without a merge function throws IllegalStateException if two test items
        // share an id.
        Map<Long, OpenAiSnapshootTestItem> testItemMap = itemList.stream().collect(Collectors.toMap(OpenAiSnapshootTestItem::getId, value -> value));
        // The raw mark label list is set on the response, and the same rows also supply names
        // through markLabelMap.
        List<OpenAiSnapshootMarkLabel> markLabels = openAiSnapshootMarkLabelMapper.selectList(
                new QueryWrapper<OpenAiSnapshootMarkLabel>()
                        .eq("snapshoot_id", snapShootId));
        //设置标签
        snapShootResponse.setMarkLabels(markLabels);
        // Starts with an empty map, so lookups return null instead of failing when the snapshot
        // has no mark labels.
        Map<Long, OpenAiSnapshootMarkLabel> markLabelMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(markLabels)) {
            markLabelMap = markLabels.stream().collect(Collectors.toMap(OpenAiSnapshootMarkLabel::getId, value -> value));
        }
        //4 组装数据
        List<OpenAiSnapshootReportLabel> reportLabels = openAiSnapshootReportLabelMapper.selectList(
                new QueryWrapper<OpenAiSnapshootReportLabel>()
                        .eq("snapshoot_id", snapShootId));
        // Report labels that no relation references are left out of the tree, because the tree is
        // driven by the relations.
        snapShootResponse.setTestItemList(assemblyLabelInfo(reportLabels, openAiReportMarkRelations, markLabelMap, testItemMap));
        // 5数据集
        assemblyDataSet(snapShootId, snapShootResponse);
        // 6 查询日志信息
        List<OpenAiSnapshootGmsLog> logs = openAiSnapshootGmsLogMapper.selectList(new QueryWrapper<OpenAiSnapshootGmsLog>().eq("snapshoot_id", snapShootId));
        // With no logs, the response keeps whatever logs value it already had.
        if (!CollectionUtils.isEmpty(logs)) {
            // The log rows are returned as stored, in the order the mapper gives them.
            snapShootResponse.setLogs(logs);
        }
        // The same response object, now filled in, is wrapped as the success payload.
        return BaseResult.success(snapShootResponse);
    }

    /**
     * Hands the channel and enterprise id to the mapper and returns its rows unchanged, with no
     * labels or data sets added.
     */
    @Override
    public BaseResult latestChannelList(SnapshootChannelListRequest vo) {
        List<OpenAiSnapshootModelResponse> result = openAiSnapshootModelMapper.selectLatestChannelList(vo.getChannel(), vo.getEnterpriseId());
        return BaseResult.success(result);
    }

    /**
     * 根据算法id，以及不等于该id的 版本 选择快照，（即：除了自己的算法）
     *
     * @param algoCode
     * @param excludedVersion
     * @return
     */
    @Override
    public List<OpenAiSnapshootModelResponse> snapshotList(String algoCode, String excludedVersion) {
        // Lists the algo code's snapshots other than excludedVersion. Each is filled the same way
        // as in detail().
        List<OpenAiSnapshootModelResponse> snapShootResponseList = openAiSnapshootModelMapper.selectForeignSnapshootList(algoCode, excludedVersion);
        // No match gives a fresh empty list, so callers never receive null.
        if (CollectionUtils.isEmpty(snapShootResponseList)) {
            return new ArrayList<>();
        }
        // Each snapshot costs five queries here, plus the relation, data set and per-data-set
        // count queries in assemblyDataSet.
        for (OpenAiSnapshootModelResponse snapShootResponse : snapShootResponseList) {
            // algoCode comes from the parameter for every row, while the id and version come from
            // each snapshot.
            Long snapShootId = snapShootResponse.getId();
            String version = snapShootResponse.getVersion();
            // 2查询算法 标签信息 测试项 标签 标签和算法的关系
            List<OpenAiReportMarkRelation> openAiReportMarkRelations = openAiReportMarkRelationMapper.selectList(
                    new QueryWrapper<OpenAiReportMarkRelation>()
                            .eq("algo_code", algoCode)
                            .eq("snapshoot_id", snapShootId)
                            .eq("version", version)
            );
            List<OpenAiSnapshootTestItem> itemList = openAiSnapshootTestItemMapper.selectList(
                    new QueryWrapper<OpenAiSnapshootTestItem>().eq("snapshoot_id", snapShootId));
            // As in detail, two test items with the same id would make toMap throw.
            Map<Long, OpenAiSnapshootTestItem> testItemMap = itemList.stream().collect(Collectors.toMap(OpenAiSnapshootTestItem::getId, value -> value));
            List<OpenAiSnapshootMarkLabel> markLabels = openAiSnapshootMarkLabelMapper.selectList(new QueryWrapper<OpenAiSnapshootMarkLabel>().eq("snapshoot_id", snapShootId));
            //设置标签
            snapShootResponse.setMarkLabels(markLabels);
            Map<Long, OpenAiSnapshootMarkLabel> markLabelMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(markLabels)) {
                markLabelMap = markLabels.stream().collect(Collectors.toMap(OpenAiSnapshootMarkLabel::getId, value -> value));
            }
            //4 组装数据
            List<OpenAiSnapshootReportLabel> reportLabels = openAiSnapshootReportLabelMapper.selectList(new QueryWrapper<OpenAiSnapshootReportLabel>().eq("snapshoot_id", snapShootId));
            // Each snapshot gets its own tree, built only from its own relations and label maps.
            snapShootResponse.setTestItemList(assemblyLabelInfo(reportLabels, openAiReportMarkRelations, markLabelMap, testItemMap));
            // 5数据集
            assemblyDataSet(snapShootId, snapShootResponse);
            // 6 查询日志信息
            List<OpenAiSnapshootGmsLog> logs = openAiSnapshootGmsLogMapper.selectList(new QueryWrapper<OpenAiSnapshootGmsLog>().eq("snapshoot_id", snapShootId));
            if (!CollectionUtils.isEmpty(logs)) {
                snapShootResponse.setLogs(logs);
            }
        }
        // The list holds the mapper's objects, filled in place.
        return snapShootResponseList;
    }

    /**
     * Builds the tree test item -> report labels -> mark labels from the flat relation rows. The
     * relation list decides which test items appear, so a test item with no relations is left out.
     * An empty or null relation list gives an empty result.
     */
    public List<SnapshootUpdateTestItemResponse> assemblyLabelInfo(List<OpenAiSnapshootReportLabel> reportLabels, List<OpenAiReportMarkRelation> openAiReportMarkRelations, Map<Long, OpenAiSnapshootMarkLabel> markLabelMap, Map<Long, OpenAiSnapshootTestItem> testItemMap) {
        // Stays empty when there are no relations, so callers always get a list.
        List<SnapshootUpdateTestItemResponse> testItemList = new ArrayList<>();
        Map<Long, OpenAiSnapshootReportLabel> reportLabelsMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(reportLabels)) {
            // Report labels are indexed by id, so the relation's report label id can find its
            // name, remark and status.
            reportLabelsMap = reportLabels.stream().collect(Collectors.toMap(OpenAiSnapshootReportLabel::getId, value -> value));
        }
        if (!CollectionUtils.isEmpty(openAiReportMarkRelations)) {
            // Groups the relations by test item id. In this merge lambda the first argument is the
            // list already in the map and the second is the one-element list for the new relation,
            // so each group ends up in reverse encounter order. For example, r1, r2 and r3 with
            // the same test item give [r3, r2, r1].
            Map<Long, List<OpenAiReportMarkRelation>> labelTestItemRelationMap = openAiReportMarkRelations.stream().collect(
                    Collectors.toMap(
                            OpenAiReportMarkRelation::getTestItemId, relation -> Lists.newArrayList(relation),
                            (existingList, incomingList) -> {
                                incomingList.addAll(existingList);
                                return incomingList;
                            }
                    )
            );
            //当前测试项集合
            for (Long testItemId : labelTestItemRelationMap.keySet()) {
                // The map comes from Collectors.toMap with no map supplier, so test items come out
                // in the map's iteration order, not in relation order.
                List<OpenAiReportMarkRelation> sameTestItemRelations = labelTestItemRelationMap.get(testItemId);
                //同一个测试项的 report->mark
                Map<Long, List<OpenAiReportMarkRelation>> sameReportLabelRelationMap = sameTestItemRelations.stream().collect(
                        Collectors.toMap(
                                OpenAiReportMarkRelation::getReportLabelId, relation -> Lists.newArrayList(relation),
                                (existingList, incomingList) -> {
                                    incomingList.addAll(existingList);
                                    return incomingList;
                                }
                        )
                );
                List<SnapshootUpdateReportLabelResponse> reportLabelList = new ArrayList<>();
                // Within one test item, each distinct report label id becomes one entry, holding
                // every mark label related to it.
                for (Long reportLabelId : sameReportLabelRelationMap.keySet()) {
                    // May be null when the relation points at a report label that is not in this
                    // snapshot's rows.
                    OpenAiSnapshootReportLabel reportLabel = reportLabelsMap.get(reportLabelId);
                    List<OpenAiReportMarkRelation> sameReportLabelRelations = sameReportLabelRelationMap.get(reportLabelId);
                    List<SnapshootUpdateMarkLabelResponse> markLabelList = new ArrayList<>();
                    // The merge above reverses the order, so mark labels are listed last-relation
                    // first.
                    for (OpenAiReportMarkRelation sameReportLabelRelation : sameReportLabelRelations) {
                        Long markLabelId = sameReportLabelRelation.getMarkLabelId();
                        OpenAiSnapshootMarkLabel markLabel = markLabelMap.get(markLabelId);
                        // A relation whose mark label is not in this snapshot is still listed,
                        // with its id and an empty name.
                        SnapshootUpdateMarkLabelResponse markLabelResponse = SnapshootUpdateMarkLabelResponse.builder().name(markLabel == null ? "" : markLabel.getName()).id(markLabelId).build();
                        // A mark label that appears in two relations with the same test item and
                        // report label is listed twice.
                        markLabelList.add(markLabelResponse);
                    }
                    // A missing report label still yields an entry, with an empty name, an empty
                    // remark and a null status.
                    SnapshootUpdateReportLabelResponse reportLabelResponse = SnapshootUpdateReportLabelResponse.builder().name(reportLabel == null ? "" : reportLabel.getName()).remark(reportLabel == null ? "" : reportLabel.getRemark()).status(reportLabel == null ? null : reportLabel.getStatus()).markLabelList(markLabelList).build();
                    // The report label's own id is not copied into the response; only its name,
                    // remark, status and mark labels are.
                    reportLabelList.add(reportLabelResponse);
                }
                // There is no null guard here, unlike the report and mark label lookups. Every
                // test item id in the relations must have a row for this snapshot in testItemMap.
                OpenAiSnapshootTestItem item = testItemMap.get(testItemId);
                SnapshootUpdateTestItemResponse itemResponse = SnapshootUpdateTestItemResponse.builder().name(item.getName()).nameEn(item.getNameEn()).reportLabels(reportLabelList).build();
                // One entry for each distinct test item id found in the relations.
                testItemList.add(itemResponse);
            }
        }
        return testItemList;
    }

    /**
     * Wraps the tree built for the algo code's latest relations; the payload is an empty list,
     * never null, when there are none.
     */
    @Override
    public BaseResult<List<SnapshootUpdateTestItemResponse>> latestLabel(IndependentStudyLatestLabelRequest vo) {
        return BaseResult.success(assemblyLatestLabel(vo.getAlgoCode()));
    }

    @Override
    public BaseResult latestConfig(IndependentStudyLatestConfigRequest vo) {
        OpenAiSnapshootModel current = openAiSnapshootModelMapper.selectOne(
                new QueryWrapper<OpenAiSnapshootModel>()
                        .eq("id", vo.getId()));
        // The latest deploy log of the algo code names the snapshot whose fields fill the
        // response; if there is no deploy log, SNAP_SHOOT_DEPLOY_EMPTY is thrown.
        OpenAiSnapshootDeployLog latestDeployLog = openAiSnapshootDeployLogMapper.selectLatestDeploy(vo.getAlgoCode());
        if (latestDeployLog == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_DEPLOY_EMPTY);
        }
        Long snapshootId = latestDeployLog.getSnapshootId();
        // Looked up by the deploy log's snapshot id, not by the request's id.
        OpenAiSnapshootModel latestDeploySnapshoot = openAiSnapshootModelMapper.selectOne(
                new QueryWrapper<OpenAiSnapshootModel>()
                        .eq("id", snapshootId));
        // The labels come from the latest label relations, which need not belong to the latest
        // deployed snapshot.
        List<SnapshootUpdateTestItemResponse> itemList = assemblyLatestLabel(vo.getAlgoCode());
        SnapshootUpdateLatestResponse response = new SnapshootUpdateLatestResponse();
        // Spring's copyProperties asserts a non-null source, so a deploy log pointing at a missing
        // snapshot throws here.
        BeanUtils.copyProperties(latestDeploySnapshoot, response);
        // The label tree is set after the copy, so a field of the same name on the snapshot cannot
        // overwrite it.
        response.setItemResponseList(itemList);
        return BaseResult.success(response);
    }

    @Override
    public BaseResult versionList(SnapshootVersionListRequest vo) {
        // Only snapshots in SUCCESS status are listed as versions.
        List<OpenAiSnapshootModel> successSnapshootList = openAiSnapshootModelMapper.selectList(new QueryWrapper<OpenAiSnapshootModel>()
                .eq("algo_code", vo.getAlgoCode())
                .eq("status", OpenAiModelSnapshotStatusEnum.SUCCESS.getCode()));
        // Returns entity rows directly, with no label or data set details.
        return BaseResult.success(successSnapshootList);
    }

    /**
     * Returns an empty list when the algorithm has no latest relations, and never returns null.
     */
    private List<SnapshootUpdateTestItemResponse> assemblyLatestLabel(String algoCode) {
        // The mapper decides what counts as latest; this method only turns its rows into a tree.
        List<OpenAiReportMarkRelation> openAiReportMarkRelations = openAiReportMarkRelationMapper.selectLatestLabel(algoCode);
        if (CollectionUtils.isEmpty(openAiReportMarkRelations)) {
            return new ArrayList<>();
        }
        // Items, mark labels and report labels are loaded only for the snapshot of the first
        // relation. The relations returned by selectLatestLabel are therefore expected to belong
        // to a single snapshot.
        Long snapShootId = openAiReportMarkRelations.get(0).getSnapshootId();
        List<OpenAiSnapshootTestItem> itemList = openAiSnapshootTestItemMapper.selectList(
                new QueryWrapper<OpenAiSnapshootTestItem>()
                        .eq("snapshoot_id", snapShootId));
        // Duplicate test item ids within the snapshot would make toMap throw.
        Map<Long, OpenAiSnapshootTestItem> testItemMap = itemList.stream().collect(Collectors.toMap(OpenAiSnapshootTestItem::getId, value -> value));
        List<OpenAiSnapshootMarkLabel> markLabels = openAiSnapshootMarkLabelMapper.selectList(
                new QueryWrapper<OpenAiSnapshootMarkLabel>()
                        .eq("snapshoot_id", snapShootId));
        Map<Long, OpenAiSnapshootMarkLabel> markLabelMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(markLabels)) {
            markLabelMap = markLabels.stream().collect(Collectors.toMap(OpenAiSnapshootMarkLabel::getId, value -> value));
        }
        //4 组装数据
        List<OpenAiSnapshootReportLabel> reportLabels = openAiSnapshootReportLabelMapper.selectList(
                new QueryWrapper<OpenAiSnapshootReportLabel>()
                        .eq("snapshoot_id", snapShootId));
        // Uses the same tree builder as detail, so missing labels show up as empty names in the
        // same way.
        return assemblyLabelInfo(reportLabels, openAiReportMarkRelations, markLabelMap, testItemMap);
    }

    /**
     * Sets the data set list, the total item count and the distinct labels on the response. For
     * example, data sets with num 10 and 5 and labels ["a","b"] and ["b"] give totalNum 15,
     * totalLabels {a,b} and totalLabelsNum 2, with labelNum 2 and 1 on each data set.
     */
    private void assemblyDataSet(Long snapShootId, OpenAiSnapshootModelResponse snapShootResponse) {
        List<OpenAiModelDataRelation> dataSetRelationList = openAiModelDataRelationMapper.selectList(new QueryWrapper<OpenAiModelDataRelation>()
                .eq("snapshoot_id", snapShootId));
        Integer totalNum = 0;
        Set<String> distinctLabel = new HashSet<>();
        // With no data set relations, the data set list, totals and labels are not set on the
        // response.
        if (!CollectionUtils.isEmpty(dataSetRelationList)) {
            // A data set linked twice still appears once, because the IN query returns each row
            // once.
            List<Long> dataSetIdList = dataSetRelationList.stream().map(OpenAiModelDataRelation::getDataSetId).collect(Collectors.toList());
            // Data sets deleted since they were linked simply drop out of the list and the totals.
            List<OpenAiDataSet> dataSetList = openAiDataSetMapper.selectList(new QueryWrapper<OpenAiDataSet>().in("id", dataSetIdList));
            List<OpenAiDataSetResponse> dataSetResponseList = new ArrayList<>();
            for (OpenAiDataSet dataSet : dataSetList) {
                OpenAiDataSetResponse openAiDataSetResponse = new OpenAiDataSetResponse();
                // The copied response carries the data set's id, which the count query below uses.
                BeanUtils.copyProperties(dataSet, openAiDataSetResponse);
                // Only pictures in MARKED status count toward markNum, and each data set costs one
                // count query.
                QueryWrapper<OpenAiDataSetPicture> wrapper = new QueryWrapper<OpenAiDataSetPicture>()
                        .eq("data_set_id", openAiDataSetResponse.getId())
                        .eq("status", MarkStatusEnum.MARKED.getCode());
                //设置已标记数量
                Long markCount = openAiDataSetPictureMapper.selectCount(wrapper);
                openAiDataSetResponse.setMarkNum(markCount);
                //设置标签
                List<String> dataLabel = JSON.parseArray(openAiDataSetResponse.getDataLabel(), String.class);
                if (dataLabel == null) {
                    dataLabel = new ArrayList<>();
                }
                // labelNum counts the labels as stored, before any deduplication across data sets.
                openAiDataSetResponse.setLabelNum(dataLabel.size());
                dataSetResponseList.add(openAiDataSetResponse);
                // 数据集的数量
                totalNum += dataSet.getNum();
                // The set removes labels shared between data sets, so totalLabelsNum can be
                // smaller than the sum of the labelNum values.
                distinctLabel.addAll(dataLabel);
            }
            snapShootResponse.setDataSetList(dataSetResponseList);
            //设置训练数据数量
            snapShootResponse.setTotalNum(totalNum);
            //设置去重后的标签
            snapShootResponse.setTotalLabels(distinctLabel);
            //设置标签数量
            snapShootResponse.setTotalLabelsNum(distinctLabel.size());
        }
    }

    /**
     * Deletes an undeployed snapshot and the rows tied to it by snapshot id; a deployed snapshot
     * is refused.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult delete(SnapshootDeleteRequest vo) {
        //1 判断id是否存在
        OpenAiSnapshootModel snapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>()
                .eq("id", vo.getId()));
        // A missing id throws SNAP_SHOOT_NULL before any delete runs.
        if (snapshootModel == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        //2 快照状态为 发布，无法删除
        if (snapshootModel.getDeployStatus().equals(OpenAiModelDeployStatusEnum.DEPLOY.getCode())) {
            // A snapshot must be undeployed first, through unDeploy, before it can be deleted.
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_DEPLOY_NOT_EMPTY);
        }
        // The snapshot and all rows keyed by its id are removed in one transaction, so a failure
        // in any delete rolls back the whole set.
        openAiSnapshootModelMapper.delete(new QueryWrapper<OpenAiSnapshootModel>()
                .eq("id", vo.getId()));
        //2 model data relation
        openAiModelDataRelationMapper.delete(new QueryWrapper<OpenAiModelDataRelation>()
                .eq("snapshoot_id", vo.getId()));
        //3 mark label
        openAiSnapshootMarkLabelMapper.delete(new QueryWrapper<OpenAiSnapshootMarkLabel>()
                .eq("snapshoot_id", vo.getId()));
        //4 report label
        openAiSnapshootReportLabelMapper.delete(new QueryWrapper<OpenAiSnapshootReportLabel>()
                .eq("snapshoot_id", vo.getId())
                .eq("algo_code", snapshootModel.getAlgoCode()));
        //5 test item
        openAiSnapshootTestItemMapper.delete(new QueryWrapper<OpenAiSnapshootTestItem>()
                .eq("snapshoot_id", vo.getId())
                .eq("algo_code", snapshootModel.getAlgoCode()));
        //6 report mark
        openAiReportMarkRelationMapper.delete(new QueryWrapper<OpenAiReportMarkRelation>()
                .eq("snapshoot_id", vo.getId())
                .eq("algo_code", snapshootModel.getAlgoCode()));
        // Returns success even when some of the related tables had no rows to delete.
        return BaseResult.success();
    }

    /**
     * Writes the request's deploy status to the snapshot and its base model, marks the algo code's
     * earlier deploy logs as not current, and inserts a new current deploy log.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult deploy(SnapshootDeployRequest vo) {
        // The snapshot is looked up by id only, so its algo code decides which base model and
        // which logs are touched.
        OpenAiSnapshootModel snapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>()
                .eq("id", vo.getId()));
        if (snapshootModel == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // One timestamp is shared by the snapshot's deploy time and the log's create time, so the
        // two match exactly.
        Date now = new Date();
        //1 修改快照
        snapshootModel.setDeployStatus(vo.getDeployStatus());
        //设置发布时间
        snapshootModel.setDeployTime(DateUtils.toLocalDateTime(now));
        // The whole entity is written back by id, including fields unchanged since it was read.
        openAiSnapshootModelMapper.updateById(snapshootModel);
        //2 修改基础版本
        String algoCode = snapshootModel.getAlgoCode();
        OpenAiBasicsModel basic = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                .eq("algo_code", algoCode));

        // The base model must exist for this algo code, or this throws. It takes whatever deploy
        // status the request carries.
        basic.setDeployStatus(vo.getDeployStatus());
        // The base model takes the same status as the snapshot.
        openAiBasicsModelMapper.updateById(basic);
        //3 修改上一个快照的状态
        openAiSnapshootDeployLogMapper.updateStatusByAlgoCode(snapshootModel.getAlgoCode(), IsCurrentEnum.UN_CURRENT.getCode(), null);
        //4 插入发布快照信息
        OpenAiSnapshootDeployLog deployLog = OpenAiSnapshootDeployLog.builder()
                .algoCode(snapshootModel.getAlgoCode())
                .snapshootId(snapshootModel.getId())
                .version(snapshootModel.getVersion())
                .isCurrent(IsCurrentEnum.CURRENT.getCode())
                .createTime(DateUtils.toLocalDateTime(now))
                .createUser(Authenticator.getInstance().getCurrentUser().getId())
                .build();
        // The reset of earlier logs runs before this insert, so the new row keeps its CURRENT
        // flag.
        openAiSnapshootDeployLogMapper.insert(deployLog);
        // The new log's id is not returned to the caller.
        return BaseResult.success();
    }

    /**
     * Overwrites the editable fields, then replaces the snapshot's test items, report labels and
     * relations with the request's tree. Mark labels are not deleted, so mark label ids sent by
     * the client stay valid.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult updateSnapshoot(SnapshootUpdateRequest vo) {
        // The snapshot row also supplies the algo code and version stamped on every rebuilt row.
        OpenAiSnapshootModel snapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>()
                .eq("id", vo.getId()));
        // A missing snapshot throws before anything is deleted.
        if (snapshootModel == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        //1 修改快照记录
        //1.1 校验必填字段是否完整，决定是否可通知
        Boolean isNotice = validSnapshotModel(vo);
        // Each field takes the request value as it is, so a null in the request clears the stored
        // value.
        snapshootModel.setConfidence(vo.getConfidence());
        snapshootModel.setConfigTypes(vo.getConfigTypes());
        snapshootModel.setUploadDataTypes(vo.getUploadDataTypes());
        snapshootModel.setModelProperty(vo.getModelProperty());
        snapshootModel.setChannel(vo.getChannel());
        snapshootModel.setIcon(vo.getIcon());
        snapshootModel.setPicture(vo.getPicture());
        snapshootModel.setModelCategory(vo.getModelCategory());
        // validSnapshotModel combines primitive flags and never returns null, so unboxing here
        // cannot fail.
        snapshootModel.setIsNotice(isNotice ? IsNoticetEnum.CAN.getCode() : IsNoticetEnum.CAN_NOT.getCode());
        // isNotice is saved with the fields, so a later edit can switch it either way.
        openAiSnapshootModelMapper.updateById(snapshootModel);
        //2 修改测试项/修改项目的（报告标签、报告标签标记标签） ----只操作相关联的表
        //2.1 删除当前快照版本的测试项/报告标签 之间的关联
        openAiSnapshootTestItemMapper.delete(new QueryWrapper<OpenAiSnapshootTestItem>()
                .eq("snapshoot_id", vo.getId()));
        // All three tables are cleared before the rebuild, so the old ids are gone and relations
        // never point at removed rows.
        openAiSnapshootReportLabelMapper.delete(new QueryWrapper<OpenAiSnapshootReportLabel>()
                .eq("snapshoot_id", vo.getId()));
        // Relations are removed by snapshot id alone, unlike delete, which also filters by algo
        // code.
        openAiReportMarkRelationMapper.delete(new QueryWrapper<OpenAiReportMarkRelation>()
                .eq("snapshoot_id", vo.getId()));
        //2.2 将上传得列表进行匹对存储
        Date now = new Date();
        //2.2.1 测试项
        for (SnapshootTestItemUpdateRequest item : CollectionUtils.isEmpty(vo.getTestItemList()) ? new ArrayList<SnapshootTestItemUpdateRequest>() : vo.getTestItemList()) {
            // Every request item gets a new row and a new id; ids sent by the client for test
            // items are not reused.
            OpenAiSnapshootTestItem testItem = OpenAiSnapshootTestItem.builder()
                    .name(item.getName())
                    .nameEn(item.getNameEn())
                    .algoCode(snapshootModel.getAlgoCode())
                    .snapshootId(vo.getId())
                    .version(snapshootModel.getVersion())
                    .createTime(DateUtils.toLocalDateTime(now))
                    .updateTime(DateUtils.toLocalDateTime(now))
                    .build();
            // The id filled in by the insert becomes the relation's test item id below.
            openAiSnapshootTestItemMapper.insert(testItem);
            //2.2.2 测试项-》报告标签
            List<SnapshootUpdateLabelRequest> reportLabels = item.getReportLabels();
            if (CollectionUtils.isEmpty(reportLabels)) {
                // A test item with no report labels is stored, but assemblyLabelInfo leaves it out
                // because it has no relations.
                continue;
            }
            for (SnapshootUpdateLabelRequest reportLabelReq : reportLabels) {
                // The report label row has no test item column; only the relation rows tie it to
                // its test item.
                OpenAiSnapshootReportLabel reportLabel = OpenAiSnapshootReportLabel.builder()
                        .name(reportLabelReq.getName())
                        .remark(reportLabelReq.getRemark())
                        .status(reportLabelReq.getStatus())
                        .algoCode(snapshootModel.getAlgoCode())
                        .snapshootId(vo.getId())
                        .version(snapshootModel.getVersion())
                        .build();
                // Its generated id is read later as the relation's report label id.
                openAiSnapshootReportLabelMapper.insert(reportLabel);
                //测试项-》报告标签-》标签
                List<SnapshootUpdateMarkLabelRequest> markLabelList = reportLabelReq.getMarkLabelList();
                // Report labels without a mark label list are kept without relations;
                // validSnapshotModel marks them as not notifiable.
                if (CollectionUtils.isEmpty(markLabelList)) {
                    continue;
                }
                for (SnapshootUpdateMarkLabelRequest snapshootUpdateMarkLabelRequest : markLabelList) {
                    // When isLatest is false, the id is used as is and is expected to already be a
                    // mark label of this snapshot.
                    Long markLabelId = snapshootUpdateMarkLabelRequest.getId();
                    // getIsLatest is unboxed, so null throws. When true, the id points at a mark
                    // label of another snapshot. It is copied into this snapshot by name, or an
                    // existing copy with the same name is reused.
                    if (snapshootUpdateMarkLabelRequest.getIsLatest()) {
                        // The source label must exist, or the getName call below throws and the
                        // transaction rolls back.
                        OpenAiSnapshootMarkLabel sourceMarkLabel = openAiSnapshootMarkLabelMapper.selectById(markLabelId);
                        // selectOne expects at most one mark label with this name per snapshot.
                        OpenAiSnapshootMarkLabel existingMarkLabel = openAiSnapshootMarkLabelMapper.selectOne(
                                new QueryWrapper<OpenAiSnapshootMarkLabel>()
                                        .eq("snapshoot_id", snapshootModel.getId())
                                        .eq("name", sourceMarkLabel.getName()));
                        // Reusing a copy found by name keeps one mark label row per name when
                        // several report labels choose the same label.
                        if (existingMarkLabel == null) {
                            // 重新生成算法快照标签
                            OpenAiSnapshootMarkLabel openAiMarkLabel = OpenAiSnapshootMarkLabel.builder()
                                    .algoCode(sourceMarkLabel.getAlgoCode())
                                    .version(snapshootModel.getVersion())
                                    .snapshootId(snapshootModel.getId())
                                    .name(sourceMarkLabel.getName())
                                    .createTime(DateUtils.toLocalDateTime(new Date()))
                                    .createrId(snapshootModel.getCreateUser())
                                    .build();
                            // insert fills in the generated id, which the relation below needs.
                            // The same holds for testItem and reportLabel, whose ids are read
                            // after their inserts.
                            openAiSnapshootMarkLabelMapper.insert(openAiMarkLabel);
                            markLabelId = openAiMarkLabel.getId();
                        } else {
                            // The existing copy's id is used, so no second row with the same name
                            // is created.
                            markLabelId = existingMarkLabel.getId();
                        }
                    }
                    // One relation row is written for each test item, report label and mark label
                    // triple; together these rows form the tree that assemblyLabelInfo rebuilds.
                    OpenAiReportMarkRelation relation = OpenAiReportMarkRelation.builder()
                            .testItemId(testItem.getId())
                            .reportLabelId(reportLabel.getId())
                            .markLabelId(markLabelId)
                            .algoCode(snapshootModel.getAlgoCode())
                            .snapshootId(vo.getId())
                            .version(snapshootModel.getVersion())
                            .build();
                    // A mark label chosen twice under one report label gives two relation rows.
                    openAiReportMarkRelationMapper.insert(relation);
                }
            }
        }
        return BaseResult.success();
    }

    /**
     * 校验必填字段是否都已填写：置信度、配置类型、上传数据类型、权限、通道、模型分类、测试项及标签
     *
     * @param vo
     * @return
     */
    public Boolean validSnapshotModel(SnapshootUpdateRequest vo) {
        //置信度
        boolean confidenceFlag = vo.getConfidence() == null ? false : true;
        //配置类型
        boolean configTypesFlag = StringUtils.isNotEmpty(vo.getConfigTypes());
        //上传数据类型
        boolean uploadDataTypesFlag = StringUtils.isNotEmpty(vo.getUploadDataTypes());
        //权限
        boolean modelPropertyFlag = vo.getModelProperty() == null ? false : true;
        //通道
        boolean channelFlag = vo.getChannel() == null ? false : true;
        //模型分类
        boolean modelCategoryFlag = vo.getModelCategory() == null ? false : true;
        //测试项
        boolean itemFlag = true;
        // An empty or null list makes itemFlag false and skips the loop below.
        if (CollectionUtils.isEmpty(vo.getTestItemList())) {
            // The null-or-empty case is decided here, and the ternary below then loops over an
            // empty list.
            itemFlag = false;
        }
        // A single test item without report labels, or a single report label without mark labels,
        // makes the whole result false.
        for (SnapshootTestItemUpdateRequest snapshootTestItemUpdateRequest : itemFlag ? vo.getTestItemList() : new ArrayList<SnapshootTestItemUpdateRequest>()) {
            if (CollectionUtils.isEmpty(snapshootTestItemUpdateRequest.getReportLabels())) {
                // Once a flag is false, nothing sets it back to true, so one incomplete item
                // decides the result.
                itemFlag = false;
                // The inner loop is skipped, because this item has no report labels to check.
                continue;
            }
            for (SnapshootUpdateLabelRequest reportLabel : snapshootTestItemUpdateRequest.getReportLabels()) {
                if (CollectionUtils.isEmpty(reportLabel.getMarkLabelList())) {
                    // The loop does not stop at the first failure; it only keeps the flag false.
                    itemFlag = false;
                }
            }
        }
        // For example, with every field set and one item holding one report label with one mark
        // label, the result is true; the same request with a null confidence is false.
        return confidenceFlag && configTypesFlag && uploadDataTypesFlag && modelPropertyFlag && channelFlag && modelCategoryFlag && itemFlag;
    }

    /**
     * 取消发布
     *
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult unDeploy(SnapshootDeployRequest vo) {
        // Selects the deployed snapshots of the request's algo code.
        QueryWrapper<OpenAiSnapshootModel> wrapper = new QueryWrapper<>();
        wrapper.eq("deploy_status", OpenAiModelDeployStatusEnum.DEPLOY.getCode());
        wrapper.eq("algo_code", vo.getAlgoCode());
        // Without an id, every deployed snapshot of the algorithm is undeployed. With an id, only
        // that one is, and only if it is deployed.
        if (vo.getId() != null) {
            wrapper.eq("id", vo.getId());
        }
        // An id that is not deployed, or that belongs to another algo code, matches nothing, and
        // the loop does no work.
        List<OpenAiSnapshootModel> deploySnapshoot = openAiSnapshootModelMapper.selectList(wrapper);
        for (OpenAiSnapshootModel snapshootModel : deploySnapshoot) {
            snapshootModel.setDeployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode());
            // Each snapshot is set to UN_DEPLOY and written back one at a time, each followed by
            // an update of its deploy log.
            openAiSnapshootModelMapper.updateById(snapshootModel);
            //修改发布记录的状态
            openAiSnapshootDeployLogMapper.updateStatusByAlgoCode(snapshootModel.getAlgoCode(), IsCurrentEnum.UN_CURRENT.getCode(), snapshootModel.getId());
        }
        // The base model is marked undeployed only when no snapshot of the algorithm remains
        // deployed. For example, with two deployed and one undeployed by id, the count is 1 and
        // the base model keeps its status.
        Long deployCount = openAiSnapshootModelMapper.selectCount(new QueryWrapper<OpenAiSnapshootModel>().eq("deploy_status", OpenAiModelDeployStatusEnum.DEPLOY.getCode()).eq("algo_code", vo.getAlgoCode()));
        // The count runs after the updates in the same transaction, so it already reflects the
        // snapshots just undeployed.
        if (deployCount < 1) {
            // The base model must exist for the algo code, or the setter below throws and the
            // undeploy rolls back.
            OpenAiBasicsModel basic = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code", vo.getAlgoCode()));
            basic.setDeployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode());
            openAiBasicsModelMapper.updateById(basic);
        }
        // Returns success even when no snapshot matched.
        return BaseResult.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult syncFromAi(SnapshootSnycAiRequest vo) {
        // A sync needs an existing base model, which supplies the model type, arithmetic, deploy
        // type and remark.
        OpenAiBasicsModel basicsModel = openAiBasicsModelMapper.selectOne(
                new QueryWrapper<OpenAiBasicsModel>()
                        .eq("algo_code", vo.getAlgoCode()));
        if (basicsModel == null) {
            throw new CommonException(ExceptionEnum.BASIC_MODEL_NULL);
        }
        Date now = new Date();
        // The version is taken from the request, not from modelVersionGenerator.
        String version = vo.getVersion();
        // A version may appear only once per algorithm. A repeat sync throws SNAP_SHOOT_EXIST
        // before anything is written.
        OpenAiSnapshootModel existSnapshoot = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>()
                .eq("algo_code", vo.getAlgoCode())
                .eq("version", version));
        // An existing snapshot with the same algo code and version throws before anything is
        // written.
        if (existSnapshoot != null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_EXIST);
        }
        // A synced snapshot is created as already trained, with status SUCCESS and the given URL,
        // and with createUser fixed at 1.
        OpenAiSnapshootModel snapshoot = OpenAiSnapshootModel.builder()
                .algoCode(vo.getAlgoCode())
                .modelType(basicsModel.getModelType())
                .version(version)
                .arithmetic(basicsModel.getArithmetic())
                .status(OpenAiModelSnapshotStatusEnum.SUCCESS.getCode())
                .deployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode())
                .trainType(OpenAiModelSnapshotTrainTypeEnum.DATA.getCode())
                .deployType(basicsModel.getDeployType())
                .remark(basicsModel.getRemark())
                .createTime(DateUtils.toLocalDateTime(now))
                .callbackTime(DateUtils.toLocalDateTime(now))
                .url(vo.getUrl())
                .createUser(1)
                .build();
        // The generated id filled in by the insert is read below as each mark label's snapshot id.
        openAiSnapshootModelMapper.insert(snapshoot);
        log.info("快照同步成功");
        // Mark labels are inserted after the snapshot, because they need its generated id.
        if (!CollectionUtils.isEmpty(vo.getMarkLabelInfo())) {
            // Each name in the list becomes one row; names repeated in the list are not merged,
            // unlike in callback, which checks the database first.
            for (String name : vo.getMarkLabelInfo()) {
                // 重新生成算法快照标签
                OpenAiSnapshootMarkLabel openAiMarkLabel = OpenAiSnapshootMarkLabel.builder()
                        .algoCode(snapshoot.getAlgoCode())
                        .version(snapshoot.getVersion())
                        .snapshootId(snapshoot.getId())
                        .name(name)
                        .createTime(DateUtils.toLocalDateTime(now))
                        .createrId(snapshoot.getCreateUser())
                        .build();
                // The mark labels copy their creator from the snapshot's createUser.
                openAiSnapshootMarkLabelMapper.insert(openAiMarkLabel);
            }
        }
        log.info("标签同步成功");
        // No id is returned, so callers must look the snapshot up by algo code and version.
        return BaseResult.success();
    }

    /**
     * 发起训练
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult train(SnapshootTrainRequest vo) {
        // The snapshot is looked up by the request's snapshotId.
        OpenAiSnapshootModel snapshootModel = openAiSnapshootModelMapper.selectOne(
                new QueryWrapper<OpenAiSnapshootModel>()
                        .eq("id", vo.getSnapshotId()));
        if (snapshootModel == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // Only snapshots in WAIT can be trained. trainVersion creates snapshots in WAIT, and a
        // successful cancel puts them back there.
        if (!OpenAiModelSnapshotStatusEnum.WAIT.getCode().equals(snapshootModel.getStatus())) {
            // Any other status, including TRAIN and SUCCESS, throws SNAP_SHOOT_NOT_WAIT before
            // anything changes.
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NOT_WAIT);
        }
        // The parameters are saved before the data set check, so they persist even when no
        // training request is sent.
        snapshootModel.setEpoch(vo.getEpoch());
        snapshootModel.setBatchSize(vo.getBatchSize());
        snapshootModel.setLearnRate(vo.getLearnRate());
        snapshootModel.setBasicVersion(vo.getBasicVersion());
        snapshootModel.setTrainWay(vo.getTrainWay());
        snapshootModel.setResolution(vo.getResolution());
        snapshootModel.setImgsz(vo.getImgsz());
        snapshootModel.setOptimizer(vo.getOptimizer());
        openAiSnapshootModelMapper.updateById(snapshootModel);
        //关联表先删除,然后再关联
        if (CollectionUtils.isEmpty(vo.getDataSetIdList())) {
            // An empty data set list saves only the parameters; the existing relations stay, and
            // the status remains WAIT.
            log.info("关联的训练集为空");
            return BaseResult.success();
        }
        // The old relations are replaced as a whole, so data sets removed from the list lose their
        // links.
        openAiModelDataRelationMapper.delete(new QueryWrapper<OpenAiModelDataRelation>()
                .eq("snapshoot_id", snapshootModel.getId()));
        Date now = new Date();
        for (Long dataSetId : vo.getDataSetIdList()) {
            // Each new relation starts in TRAIN before the remote call, and a TRAIN answer updates
            // it again below.
            OpenAiModelDataRelation relation = OpenAiModelDataRelation.builder()
                    .dataSetId(dataSetId)
                    .snapshootId(snapshootModel.getId())
                    .algoCode(snapshootModel.getAlgoCode())
                    .version(snapshootModel.getVersion())
                    .status(OpenAiModelSnapshotStatusEnum.TRAIN.getCode())
                    .createTime(DateUtils.toLocalDateTime(now))
                    .build();
            openAiModelDataRelationMapper.insert(relation);
        }
        // Ids in the list with no matching data set add a relation row but no training data.
        List<OpenAiDataSet> dataSetList = openAiDataSetMapper.selectList(new QueryWrapper<OpenAiDataSet>()
                .in("id", vo.getDataSetIdList()));
        //同一个算法 可能出现同一个公司多次请求训练
        Map<Integer, List<OpenAiDataSet>> groupDataSet = dataSetList.stream().collect(
                Collectors.toMap(OpenAiDataSet::getEnterpriseId, dataSet -> Lists.newArrayList(dataSet),
                        (existingList, incomingList) -> {
                            // Groups the data sets by enterprise, and as in assemblyLabelInfo the
                            // merge reverses each group's order.
                            incomingList.addAll(existingList);
                            return incomingList;
                        }));
        List<IndependentStudyDataRequest> datas = new ArrayList<>();
        // One data entry is built for each enterprise, with its own labels, pictures and counts.
        for (Integer enterpriseId : groupDataSet.keySet()) {
            List<OpenAiDataSet> enterpriseDataSets = groupDataSet.get(enterpriseId);
            // Used as a mutable counter, so assemblyLabelAndCount can return the class count
            // through its parameter.
            AtomicInteger enterpriseClassNum = new AtomicInteger();
            List<String> enterpriseLabels = new ArrayList<>();
            assemblyLabelAndCount(enterpriseDataSets, enterpriseLabels, enterpriseClassNum);
            // Only this enterprise's data set ids are used to fetch its pictures.
            List<Long> dataSetIdList = enterpriseDataSets.stream().map(OpenAiDataSet::getId).collect(Collectors.toList());
            //所有的url
            List<OpenAiDataSetPicture> dataSetPictures = openAiDataSetPictureMapper.selectList(new QueryWrapper<OpenAiDataSetPicture>().in("data_set_id", dataSetIdList));
            List<IndependentStudyDataDataUrlRequest> enterpriseDataUrls = new ArrayList<>();
            // Every picture of these data sets is sent, marked or not.
            for (OpenAiDataSetPicture picture : dataSetPictures) {
                // markInfo is stored Java-escaped and is unescaped before being parsed as a JSON
                // array of mark objects.
                List<IndependentStudyDataDataObjectRequest> markList = JSON.parseArray(
                        StringEscapeUtils.unescapeJava(picture.getMarkInfo()), IndependentStudyDataDataObjectRequest.class);
                // Each picture sends its URL together with the mark objects parsed from markInfo.
                IndependentStudyDataDataUrlRequest enterpriseDataUrl = IndependentStudyDataDataUrlRequest.build(picture.getUrl(), markList);
                enterpriseDataUrls.add(enterpriseDataUrl);
            }
            // The sample count is the number of pictures, and the class count is the number of
            // distinct labels across this enterprise's data sets.
            IndependentStudyDataTrainRequest train = IndependentStudyDataTrainRequest
                    .build(enterpriseId, snapshootModel.getAlgoCode(), snapshootModel.getVersion(),
                            dataSetPictures.size(), enterpriseClassNum.get(), enterpriseLabels);
            IndependentStudyDataRequest data = new IndependentStudyDataRequest(train, enterpriseDataUrls);
            datas.add(data);
        }
        // Apart from the leading empty string and the two fixed flags, every value comes from the
        // snapshot as saved above.
        IndependentStudyRequest trainRequest = new IndependentStudyRequest(
                "",
                datas,
                IsOtherModelEnum.FALSE.getCode(),
                ArithmeticTypeEnum.getEnum(snapshootModel.getArithmetic()).getMessage(),
                IsOpenModelEnum.TRUE.getCode(),
                snapshootModel.getId(),
                snapshootModel.getEpoch(),
                snapshootModel.getBatchSize(),
                snapshootModel.getLearnRate(),
                snapshootModel.getTrainWay(),
                snapshootModel.getBasicVersion(),
                //分辨率转换为算法侧的名称
                ArithmeticModelaccEnum.getEnum(snapshootModel.getResolution()).getMessage(),
                snapshootModel.getImgsz(),
                snapshootModel.getOptimizer()
        );
        // The call runs inside the transaction. An exception from it rolls back the parameter
        // update and the rewritten relations.
        IndependentStudyCallbackResponse response = integrationArithmeticService.train(trainRequest);
        //只有返回训练中时才更新状态，其他状态不改变
        Boolean isSuccess = response != null && OpenAiModelSnapshotStatusEnum.TRAIN.getDesc().equals(response.getState());
        if (response != null && isSuccess) {
            // The response text is mapped to a status code, so the snapshot and its relations both
            // take the TRAIN code.
            snapshootModel.setStatus(OpenAiModelSnapshotStatusEnum.mappingStatusEnum(response.getState()).getCode());
            openAiSnapshootModelMapper.updateById(snapshootModel);
            openAiModelDataRelationMapper.updateStatusBySnapshootId(snapshootModel.getId(), OpenAiModelSnapshotStatusEnum.mappingStatusEnum(response.getState()).getCode());
        }
        // Success is returned even when the remote state is not TRAIN; in that case the snapshot
        // stays in WAIT and can be trained again.
        return BaseResult.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult cancel(SnapshootCancelRequest vo) {
        //更新状态
        OpenAiSnapshootModel snapshootModel = openAiSnapshootModelMapper.selectOne(
                new QueryWrapper<OpenAiSnapshootModel>()
                        .eq("id", vo.getSnapshotId()));
        if (snapshootModel == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // The remote task is identified by the algo code and version, not by the snapshot id.
        IndependentCancelRequest request = IndependentCancelRequest.builder()
                .modelIdentifier(snapshootModel.getAlgoCode())
                .modelVersion(snapshootModel.getVersion())
                .build();
        // The Boolean is unboxed, so null throws. The status returns to WAIT only on true, which
        // lets train() be called again.
        Boolean isCancel = integrationArithmeticService.cancel(request);
        // A false answer leaves the status as it was, and the method still returns success.
        if (isCancel) {
            snapshootModel.setStatus(OpenAiModelSnapshotStatusEnum.WAIT.getCode());
            openAiSnapshootModelMapper.updateById(snapshootModel);
        }
        return BaseResult.success();
    }

    @Override
    public BaseResult gmsCallBack(String uuid, String trainProgress, Integer taskStatus, Double precision, Double recall, Double mAP, Double epoch) {
        log.info("gms 参数回调: uuid: " + uuid + "trainProgress :" + trainProgress + " taskStatus:" + taskStatus + " precision:" + precision + " recall:" + recall + " mAP:" + mAP);
        // The uuid is matched against the version column alone, so selectOne expects at most one
        // snapshot with that version.
        OpenAiSnapshootModel snapshoot = openAiSnapshootModelMapper.selectOne(
                new QueryWrapper<OpenAiSnapshootModel>()
                        .eq("version", uuid));
        if (snapshoot == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // trainProgress must be a numeric string, or BigDecimal throws NumberFormatException.
        snapshoot.setTrainProgress(new BigDecimal(trainProgress));
        // taskStatus is stored as a code directly, unlike callback, which maps a state text to a
        // code.
        snapshoot.setStatus(taskStatus);
        openAiSnapshootModelMapper.updateById(snapshoot);
        // Each call adds one log row. The metrics are rounded half-up to four decimals, so a
        // precision of 0.123456 is stored as 0.1235, and a null metric throws on unboxing.
        OpenAiSnapshootGmsLog gmsLog = OpenAiSnapshootGmsLog.builder()
                .snapshootId(snapshoot.getId())
                .precisions(new BigDecimal(precision).setScale(4, BigDecimal.ROUND_HALF_UP))
                .recall(new BigDecimal(recall).setScale(4, BigDecimal.ROUND_HALF_UP))
                .mAp(new BigDecimal(mAP).setScale(4, BigDecimal.ROUND_HALF_UP))
                .epoch(new BigDecimal(epoch).setScale(4, BigDecimal.ROUND_HALF_UP))
                .build();
        // Without a transaction, the snapshot update above stays even if this insert fails.
        openAiSnapshootGmsLogMapper.insert(gmsLog);
        return BaseResult.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult callback(IndependentStudyCallbackRequest vo) {
        //取回调中的模型地址
        IndependentStudyDataCallbackRequest req = vo.getData().get(0);
        // The URL is taken from the first data entry only, so the data list must be non-empty and
        // its first entry must carry a train object.
        String url = req.getTrain().getUrl();
        Date callbackTime = new Date();
        // The state text drives the status code, the URL update and the external sync below.
        String status = vo.getState();
        OpenAiSnapshootModel snapshoot = openAiSnapshootModelMapper.selectOne(
                new QueryWrapper<OpenAiSnapshootModel>()
                        .eq("id", vo.getSnapshotId()));
        if (snapshoot == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // The status is overwritten with the mapped code whatever the current status is, so a late
        // callback can replace a cancel.
        snapshoot.setStatus(OpenAiModelSnapshotStatusEnum.mappingStatusEnum(status).getCode());
        // The size is written on every callback, including failed ones.
        snapshoot.setSize(vo.getSize());
        // 成功的情况下才set url
        if (OpenAiModelSnapshotStatusEnum.SUCCESS.getDesc().equals(status)) {
            // On any other state, the stored URL stays as it was.
            snapshoot.setUrl(url);
        }
        openAiSnapshootModelMapper.updateById(snapshoot);
        // The data set relations take the same status code as the snapshot.
        openAiModelDataRelationMapper.updateStatusBySnapshootId(snapshoot.getId(), OpenAiModelSnapshotStatusEnum.mappingStatusEnum(status).getCode());
        // A name the snapshot already holds is skipped, so a repeated callback or a retrain adds no
        // duplicate mark label. The list must not be null.
        for (String name : vo.getMarkLabelInfo()) {
            // The count is filtered by the request's snapshot id, which matched the snapshot
            // loaded above.
            if (openAiSnapshootMarkLabelMapper.selectCount(new QueryWrapper<OpenAiSnapshootMarkLabel>()
                    .eq("snapshoot_id", vo.getSnapshotId()).eq("name", name)) > 0) {
                continue;
            }
            // 重新生成算法快照标签
            OpenAiSnapshootMarkLabel openAiMarkLabel = OpenAiSnapshootMarkLabel.builder()
                    .algoCode(snapshoot.getAlgoCode())
                    .version(snapshoot.getVersion())
                    .snapshootId(vo.getSnapshotId())
                    .name(name)
                    .createTime(DateUtils.toLocalDateTime(callbackTime))
                    .createrId(snapshoot.getCreateUser())
                    .build();
            // Each new label takes the callback time and the snapshot creator's id.
            openAiSnapshootMarkLabelMapper.insert(openAiMarkLabel);
        }
        //训练成功后同步到外部
        if (OpenAiModelSnapshotStatusEnum.SUCCESS.getDesc().equals(status)) {
            // The base model is passed along for the sync; it is not checked for null here.
            OpenAiBasicsModel basicModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>()
                    .eq("algo_code", snapshoot.getAlgoCode()));
            // Runs inside this transaction, so an exception from the sync rolls back the status,
            // URL and labels written above.
            openAiSnapshootEnterpriseService.syncExternal(true, false, snapshoot, basicModel);
        }
        // Success is returned for every state, not only SUCCESS.
        return BaseResult.success();
    }

    @Override
    public BaseResult notice(SnapshootNoticeRequest vo) {
        // Only the snapshot's algo code and version are sent; nothing is written locally.
        OpenAiSnapshootModel snapshoot = openAiSnapshootModelMapper.selectOne(
                new QueryWrapper<OpenAiSnapshootModel>().eq("id", vo.getId()));
        if (snapshoot == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        // A PAAS failure is logged and answered as an error.
        try {
            // The PAAS call is made with no local state change, so it can be repeated.
            integrationPaasService.noticePaasModel(IntegrationNoticePaasRequest.builder().algoCode(snapshoot.getAlgoCode()).version(snapshoot.getVersion()).build());
        } catch (Exception e) {
            log.error("通知PAAS失败", e);
            // The original exception is logged above, and the caller receives
            // REMOTE_INVOVATION_PAAS_ERROR instead.
            throw new CommonException(ExceptionEnum.REMOTE_INVOVATION_PAAS_ERROR);
        }
        return BaseResult.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult trainUpdate(IndependentStudyTrainUpdateRequest vo) {
        // Updates the training parameters and data set links without starting training or checking
        // the status.
        OpenAiSnapshootModel snapshootModel = openAiSnapshootModelMapper.selectOne(new QueryWrapper<OpenAiSnapshootModel>()
                .eq("id", vo.getSnapshotId()));
        if (snapshootModel == null) {
            throw new CommonException(ExceptionEnum.SNAP_SHOOT_NULL);
        }
        Date now = new Date();
        // The same eight parameters as in train are overwritten, with nulls from the request
        // included.
        snapshootModel.setEpoch(vo.getEpoch());
        snapshootModel.setBatchSize(vo.getBatchSize());
        snapshootModel.setLearnRate(vo.getLearnRate());
        snapshootModel.setTrainWay(vo.getTrainWay());
        snapshootModel.setBasicVersion(vo.getBasicVersion());
        snapshootModel.setResolution(vo.getResolution());
        snapshootModel.setImgsz(vo.getImgsz());
        snapshootModel.setOptimizer(vo.getOptimizer());
        openAiSnapshootModelMapper.updateById(snapshootModel);
        // Unlike train(), relations are always cleared, even when the new list is empty, and there
        // is no status check.
        openAiModelDataRelationMapper.delete(new QueryWrapper<OpenAiModelDataRelation>()
                .eq("snapshoot_id", vo.getSnapshotId()));
        // An empty list leaves the snapshot with no data set relations at all.
        if (!CollectionUtils.isEmpty(vo.getDataSetIdList())) {
            for (Long dataSetId : vo.getDataSetIdList()) {
                // New relations start in TRAIN, as in train, although no training is started here.
                OpenAiModelDataRelation relation = OpenAiModelDataRelation.builder()
                        .dataSetId(dataSetId)
                        .snapshootId(snapshootModel.getId())
                        .algoCode(snapshootModel.getAlgoCode())
                        .version(snapshootModel.getVersion())
                        .status(OpenAiModelSnapshotStatusEnum.TRAIN.getCode())
                        .createTime(DateUtils.toLocalDateTime(now))
                        .build();
                openAiModelDataRelationMapper.insert(relation);
            }
        }
        // Only success is returned, with no payload.
        return BaseResult.success();
    }

    /**
     * Writes into the passed list and counter. The labels are the distinct union of the data sets'
     * JSON label arrays, in HashSet order. For example, ["a","b"] and ["b","c"] give 3 labels and
     * a class count of 3.
     */
    private void assemblyLabelAndCount(List<OpenAiDataSet> enterpriseDataSets, List<String> enterpriseLabels, AtomicInteger enterpriseClassNum) {
        // A set removes labels repeated across data sets before they are added to the list.
        Set<String> distinctLabel = new HashSet<>();
        for (OpenAiDataSet enterpriseDataSet : enterpriseDataSets) {
            // A null or empty label text yields no labels for that data set.
            List<String> label = JSON.parseArray(enterpriseDataSet.getDataLabel(), String.class);
            if (!CollectionUtils.isEmpty(label)) {
                distinctLabel.addAll(label);
            }
        }
        // The list is only added to, so it should be empty on entry for the count to match the
        // distinct labels.
        enterpriseLabels.addAll(distinctLabel);
        // train passes a new counter starting at zero, so it ends equal to the number of distinct
        // labels.
        enterpriseClassNum.addAndGet(enterpriseLabels.size());
    }

    /**
     * 创建快照版本
     *
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResult trainVersion(IndependentStudyTrainVersionRequest vo) {
        // 1 基础算法 是否存在
        OpenAiBasicsModel basicModel = openAiBasicsModelMapper.selectOne(new QueryWrapper<OpenAiBasicsModel>().eq("algo_code", vo.getAlgoCode()));
        // Creating a version needs an existing base model for the algo code, which supplies the
        // arithmetic and deploy type.
        if (basicModel == null) {
            throw new CommonException(ExceptionEnum.BASIC_MODEL_NULL);
        }
        // One timestamp serves as the create time of the new snapshot.
        Date now = new Date();
        // 2 生成快照版本号
        String version = modelVersionGenerator.nextVersion();
        // The snapshot starts in WAIT and UN_DEPLOY with model type DETECTION, so train can then
        // be called on it; epoch, batch size and the other parameters stay unset until train or
        // trainUpdate.
        OpenAiSnapshootModel snapShoot = OpenAiSnapshootModel.builder()
                .algoCode(vo.getAlgoCode())
                .modelType(OpenAiModelTypeEnum.DETECTION.getCode())
                .version(version)
                .arithmetic(basicModel.getArithmetic())
                .status(OpenAiModelSnapshotStatusEnum.WAIT.getCode())
                .trainType(OpenAiModelSnapshotTrainTypeEnum.DATA.getCode())
                .trainWay(vo.getTrainWay())
                .basicVersion(vo.getBasicVersion())
                .deployStatus(OpenAiModelDeployStatusEnum.UN_DEPLOY.getCode())
                .deployType(basicModel.getDeployType())
                .remark("")
                .createTime(DateUtils.toLocalDateTime(now))
                .createUser(Authenticator.getInstance().getCurrentUser().getId())
                .build();
        // The insert fills in the generated id, which is returned so the caller can pass it to
        // train.
        openAiSnapshootModelMapper.insert(snapShoot);
        return BaseResult.success(snapShoot.getId());
    }
}
