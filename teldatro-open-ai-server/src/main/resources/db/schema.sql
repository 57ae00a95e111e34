-- teldatro-open-ai 数据库结构（MariaDB / MySQL）
-- 表名 open_ai_<实体名蛇形>，列名为实体字段的蛇形；脚本可重复执行（IF NOT EXISTS / INSERT IGNORE）。
-- 代码插入时未赋值的列（MyBatis-Plus 跳过 null 字段）依赖这里的默认值：
--   同步标记 sync_paas / sync_gms 0=未同步，训练进度 0，模型属性 0，删除标记 0，创建时间取当前时间。

SET NAMES utf8mb4;

-- 基础模型表，上传的压缩包模型
CREATE TABLE IF NOT EXISTS open_ai_basics_model (
    id             BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    name           VARCHAR(255)  NULL COMMENT '算法名称',
    algo_code      VARCHAR(64)   NOT NULL COMMENT '算法编号',
    model_type     INT           NULL COMMENT '1大模型2小模型',
    arithmetic     INT           NULL COMMENT '算法id（见ArithmeticTypeEnum）',
    deploy_type    INT           NULL COMMENT '部署方式,1=AI推理集群部署，2=边缘部署',
    deploy_status  INT           NULL DEFAULT 1 COMMENT '部署状态，1=未部署，2=部署中，3=部署成功，4=部署失败',
    remark         VARCHAR(1024) NULL COMMENT '模型说明',
    create_time    DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_time    DATETIME      NULL COMMENT '更新时间',
    create_user    INT           NULL COMMENT '创建用户',
    update_user    INT           NULL COMMENT '更新用户',
    PRIMARY KEY (id),
    KEY idx_algo_code (algo_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '基础模型表';

-- 算法模型记录表（快照）
CREATE TABLE IF NOT EXISTS open_ai_snapshoot_model (
    id                BIGINT         NOT NULL AUTO_INCREMENT COMMENT '主键',
    algo_code         VARCHAR(64)    NULL COMMENT '算法版本模型id',
    model_type        INT            NULL COMMENT '1大模型2小模型',
    version           VARCHAR(64)    NULL COMMENT '模型版本',
    arithmetic        INT            NULL COMMENT '算法id',
    status            INT            NULL DEFAULT 0 COMMENT '训练状态，0=待训练，1=训练中，2=成功，3=失败，4=创建中（OpenAiModelSnapshotStatusEnum）',
    train_type        INT            NULL COMMENT '1=新标签引入预训练模型，2=增量标签增量训练',
    train_progress    DECIMAL(10, 4) NULL DEFAULT 0 COMMENT '模型训练进度',
    train_way         INT            NULL COMMENT '训练方式 1 simporn训练 2 自动训练',
    basic_version     VARCHAR(64)    NULL COMMENT '基础模型',
    resolution        INT            NULL COMMENT '分辨率',
    imgsz             INT            NULL COMMENT '图片大小',
    optimizer         VARCHAR(64)    NULL COMMENT '优化器',
    size              DOUBLE         NULL COMMENT '模型大小',
    deploy_status     INT            NULL DEFAULT 1 COMMENT '部署状态，1=未部署，2=部署中，3=部署成功，4=部署失败',
    deploy_type       INT            NULL COMMENT '部署方式,1=AI推理集群部署，2=边缘部署',
    deploy_time       DATETIME       NULL COMMENT '部署时间',
    import_package    VARCHAR(1024)  NULL COMMENT '模型对应数据包',
    remark            VARCHAR(1024)  NULL COMMENT '模型说明',
    url               VARCHAR(1024)  NULL COMMENT '模型下载地址',
    create_time       DATETIME       NULL DEFAULT CURRENT_TIMESTAMP COMMENT '模型创建时间',
    callback_time     DATETIME       NULL COMMENT '回调时间',
    create_user       INT            NULL COMMENT '创建用户，0：云平台',
    confidence        DECIMAL(10, 4) NULL COMMENT '验证置信度',
    config_types      VARCHAR(1024)  NULL COMMENT '模型配置的品类列表，以逗号分隔',
    upload_data_types VARCHAR(255)   NULL COMMENT '例如：1,2,3',
    model_property    INT            NULL DEFAULT 0 COMMENT '0=普通模型，1=推荐模型，2=云平台模型',
    channel           INT            NULL COMMENT '模型渠道（open_ai_channel.id，见ChannelEnum）',
    model_category    BIGINT         NULL COMMENT '模型用途分类（1=防损，2=运营）',
    icon              VARCHAR(1024)  NULL COMMENT '模型icon',
    picture           VARCHAR(1024)  NULL COMMENT '模型图',
    epoch             INT            NULL COMMENT '迭代次数',
    batch_size        INT            NULL COMMENT '批处理大小',
    learn_rate        DECIMAL(20, 10) NULL COMMENT '学习率',
    sync_paas         INT            NOT NULL DEFAULT 0 COMMENT '是否同步模型到paas端；0-否，1-是',
    sync_gms          INT            NOT NULL DEFAULT 0 COMMENT '是否同步模型到门店GMS端；0-否，1-是',
    is_notice         INT            NULL DEFAULT 0 COMMENT '是否提示门店GMS端，0-否，1-是',
    is_validated      INT            NULL DEFAULT 0 COMMENT '模型是否需要校验，1=已验证',
    PRIMARY KEY (id),
    KEY idx_algo_code_version (algo_code, version),
    KEY idx_version (version)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '算法模型记录表';

-- 引擎渠道表（主键即渠道编码）
CREATE TABLE IF NOT EXISTS open_ai_channel (
    id   BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键，即渠道编码（ChannelEnum 的 code）',
    name VARCHAR(64) NOT NULL COMMENT '渠道名称（ChannelEnum 常量名）',
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '引擎渠道表';

-- 平台-算法模型-category分类
CREATE TABLE IF NOT EXISTS open_ai_model_category (
    id          BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键，即快照的模型用途分类',
    type_name   VARCHAR(64) NOT NULL COMMENT '分类名称',
    deploy_type INT         NULL COMMENT '部署方式,1=AI推理集群部署，2=边缘部署',
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '模型分类表';

-- 数据集表
CREATE TABLE IF NOT EXISTS open_ai_data_set (
    id            BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    name          VARCHAR(255) NULL COMMENT '数据集名称',
    enterprise_id INT          NULL COMMENT '所属企业id',
    mark_type     INT          NULL COMMENT '标注类型',
    num           INT          NOT NULL DEFAULT 0 COMMENT '数据量（图片数）',
    import_status INT          NULL COMMENT '导入状态，1=导入完成',
    mark_status   INT          NULL DEFAULT 0 COMMENT '标注状态，0=未标注，1=已标注',
    data_label    LONGTEXT     NULL COMMENT '数据标签，JSON 数组文本',
    create_time   DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    create_id     INT          NULL COMMENT '创建用户id',
    update_time   DATETIME     NULL COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_enterprise_id (enterprise_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '数据集表';

-- 数据集图片表
CREATE TABLE IF NOT EXISTS open_ai_data_set_picture (
    id               BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    data_set_id      BIGINT        NULL COMMENT '数据集id',
    enterprise_id    INT           NULL COMMENT '所属企业id',
    name             VARCHAR(255)  NULL COMMENT '图片名称',
    url              VARCHAR(1024) NULL COMMENT '图片地址',
    data_type        INT           NULL COMMENT '数据类型',
    mark_info        LONGTEXT      NULL COMMENT '标注信息，JSON 数组文本',
    already_mark     INT           NULL DEFAULT 0 COMMENT '是否带标注信息，0=未标注，1=已标注',
    status           INT           NULL DEFAULT 0 COMMENT '标注状态，0=未标注，1=已标注',
    is_read          INT           NULL DEFAULT 0 COMMENT '是否已读，0=未读，1=已读',
    format           VARCHAR(64)   NULL COMMENT '图片格式',
    size             BIGINT        NULL COMMENT '图片大小',
    resolution_ratio VARCHAR(64)   NULL COMMENT '分辨率',
    create_time      DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    create_id        INT           NULL COMMENT '创建用户id',
    update_time      DATETIME      NULL COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_data_set_id (data_set_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '数据集图片表';

-- 标注用的标签
CREATE TABLE IF NOT EXISTS open_ai_mark_label (
    id          BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    name        VARCHAR(255) NULL COMMENT '标签名称',
    create_time DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_name (name)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '标注标签表';

-- 快照与训练数据集的关系表
CREATE TABLE IF NOT EXISTS open_ai_model_data_relation (
    id           BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键',
    data_set_id  BIGINT      NULL COMMENT '数据集id',
    snapshoot_id BIGINT      NULL COMMENT '快照id',
    algo_code    VARCHAR(64) NULL COMMENT '算法编号',
    version      VARCHAR(64) NULL COMMENT '快照版本',
    status       INT         NULL DEFAULT 0 COMMENT '训练状态，0=待训练，1=训练中，2=成功，3=失败，4=创建中',
    create_time  DATETIME    NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_snapshoot_id (snapshoot_id),
    KEY idx_data_set_id (data_set_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '快照数据集关系表';

-- 企业模型权限表（企业-算法）
CREATE TABLE IF NOT EXISTS open_ai_model_enterprise (
    id            BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键',
    enterprise_id INT         NULL COMMENT '企业id',
    algo_code     VARCHAR(64) NULL COMMENT '算法编号',
    status        INT         NULL COMMENT '权限状态，1=上线，0=下线',
    create_time   DATETIME    NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_time   DATETIME    NULL COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_enterprise_algo (enterprise_id, algo_code),
    KEY idx_algo_code (algo_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '企业模型权限表';

-- 模型标记（平台位）表
CREATE TABLE IF NOT EXISTS open_ai_model_sign (
    id   BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    code VARCHAR(64)  NULL COMMENT '标记编码',
    name VARCHAR(255) NULL COMMENT '标记名称',
    PRIMARY KEY (id),
    KEY idx_code (code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '模型标记表';

-- 测试项-报告标签-标记标签 关系表
CREATE TABLE IF NOT EXISTS open_ai_report_mark_relation (
    id              BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键',
    test_item_id    BIGINT      NULL COMMENT '测试项id',
    report_label_id BIGINT      NULL COMMENT '报告标签id',
    mark_label_id   BIGINT      NULL COMMENT '标记标签id',
    algo_code       VARCHAR(64) NULL COMMENT '算法编号',
    snapshoot_id    BIGINT      NULL COMMENT '快照id',
    version         VARCHAR(64) NULL COMMENT '快照版本',
    PRIMARY KEY (id),
    KEY idx_snapshoot_id (snapshoot_id),
    KEY idx_algo_code (algo_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '报告标签与标记标签关系表';

-- 快照发布记录表
CREATE TABLE IF NOT EXISTS open_ai_snapshoot_deploy_log (
    id           BIGINT      NOT NULL AUTO_INCREMENT COMMENT '主键',
    algo_code    VARCHAR(64) NULL COMMENT '算法编号',
    snapshoot_id BIGINT      NULL COMMENT '快照id',
    version      VARCHAR(64) NULL COMMENT '快照版本',
    is_current   INT         NULL DEFAULT 0 COMMENT '是否当前发布版本，1=当前发布，0=非当前发布',
    is_del       INT         NOT NULL DEFAULT 0 COMMENT '是否删除，0=未删除',
    create_time  DATETIME    NULL DEFAULT CURRENT_TIMESTAMP COMMENT '发布时间',
    create_user  INT         NULL COMMENT '发布用户',
    PRIMARY KEY (id),
    KEY idx_algo_code (algo_code),
    KEY idx_snapshoot_id (snapshoot_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '快照发布记录表';

-- 快照部署企业表（企业快照权限）
CREATE TABLE IF NOT EXISTS open_ai_snapshoot_enterprise (
    id            BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    algo_code     VARCHAR(64)   NULL COMMENT '算法编号',
    version       VARCHAR(64)   NULL COMMENT '快照版本',
    url           VARCHAR(1024) NULL COMMENT '模型下载地址',
    snapshoot_id  BIGINT        NULL COMMENT '快照id',
    enterprise_id INT           NULL COMMENT '企业id',
    status        INT           NULL COMMENT '权限状态，1=上线，0=下线',
    create_time   DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_time   DATETIME      NULL COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_enterprise_algo (enterprise_id, algo_code),
    KEY idx_algo_code (algo_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '快照部署企业表';

-- 快照 GMS 训练日志表
CREATE TABLE IF NOT EXISTS open_ai_snapshoot_gms_log (
    id           BIGINT         NOT NULL AUTO_INCREMENT COMMENT '主键',
    snapshoot_id BIGINT         NULL COMMENT '快照id',
    precisions   DECIMAL(16, 4) NULL COMMENT '精确率',
    recall       DECIMAL(16, 4) NULL COMMENT '召回率',
    m_ap         DECIMAL(16, 4) NULL COMMENT 'mAP',
    epoch        DECIMAL(16, 4) NULL COMMENT '训练轮次',
    PRIMARY KEY (id),
    KEY idx_snapshoot_id (snapshoot_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '快照GMS训练日志表';

-- 快照标签关系表（快照的标记标签）
CREATE TABLE IF NOT EXISTS open_ai_snapshoot_mark_label (
    id           BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    algo_code    VARCHAR(64)  NULL COMMENT '算法编号',
    version      VARCHAR(64)  NULL COMMENT '快照版本',
    snapshoot_id BIGINT       NULL COMMENT '快照id',
    name         VARCHAR(255) NULL COMMENT '标签名称',
    create_time  DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    creater_id   INT          NULL COMMENT '创建用户id',
    PRIMARY KEY (id),
    KEY idx_snapshoot_id (snapshoot_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '快照标记标签表';

-- 快照报告标签表
CREATE TABLE IF NOT EXISTS open_ai_snapshoot_report_label (
    id           BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    name         VARCHAR(255)  NULL COMMENT '报告标签名称',
    remark       VARCHAR(1024) NULL COMMENT '报告标签说明',
    status       INT           NULL COMMENT '报告标签状态',
    algo_code    VARCHAR(64)   NULL COMMENT '算法编号',
    snapshoot_id BIGINT        NULL COMMENT '快照id',
    version      VARCHAR(64)   NULL COMMENT '快照版本',
    PRIMARY KEY (id),
    KEY idx_snapshoot_id (snapshoot_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '快照报告标签表';

-- 快照测试项表
CREATE TABLE IF NOT EXISTS open_ai_snapshoot_test_item (
    id           BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    name         VARCHAR(255) NULL COMMENT '测试项名称',
    name_en      VARCHAR(255) NULL COMMENT '测试项英文名（拼音）',
    algo_code    VARCHAR(64)  NULL COMMENT '算法编号',
    snapshoot_id BIGINT       NULL COMMENT '快照id',
    version      VARCHAR(64)  NULL COMMENT '快照版本',
    create_time  DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_time  DATETIME     NULL COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_snapshoot_id (snapshoot_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '快照测试项表';

-- 模型验证配置表
CREATE TABLE IF NOT EXISTS open_ai_validated_config (
    id            BIGINT         NOT NULL AUTO_INCREMENT COMMENT '主键',
    enterprise_id INT            NULL COMMENT '企业id',
    snapshot_id   BIGINT         NULL COMMENT '快照id',
    is_advanced   INT            NULL DEFAULT 0 COMMENT '是否进阶配置',
    iou_thres     DECIMAL(10, 4) NULL COMMENT 'iou阈值',
    imgsz         INT            NULL COMMENT '图片尺寸',
    create_id     INT            NULL COMMENT '创建用户id',
    PRIMARY KEY (id),
    KEY idx_snapshot_id (snapshot_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '模型验证配置表';

-- 模型验证图片表
CREATE TABLE IF NOT EXISTS open_ai_validated_picture (
    id            BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    enterprise_id INT           NULL COMMENT '企业id',
    snapshot_id   BIGINT        NULL COMMENT '快照id',
    config_id     BIGINT        NULL COMMENT '验证配置id',
    url           VARCHAR(1024) NULL COMMENT '图片地址',
    create_id     INT           NULL COMMENT '创建用户id',
    PRIMARY KEY (id),
    KEY idx_snapshot_config (snapshot_id, config_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '模型验证图片表';

-- 模型验证图片识别结果（置信度）表
CREATE TABLE IF NOT EXISTS open_ai_validated_picture_confidence (
    id            BIGINT         NOT NULL AUTO_INCREMENT COMMENT '主键',
    enterprise_id INT            NULL COMMENT '企业id',
    snapshot_id   BIGINT         NULL COMMENT '快照id',
    config_id     BIGINT         NULL COMMENT '验证配置id',
    picture_id    BIGINT         NULL COMMENT '验证图片id',
    mark_info     LONGTEXT       NULL COMMENT '识别结果，JSON 文本',
    confidence    DECIMAL(10, 4) NULL COMMENT '置信度',
    create_id     INT            NULL COMMENT '创建用户id',
    create_time   DATETIME       NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_time   DATETIME       NULL COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_picture_id (picture_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '模型验证图片置信度表';

-- 算法大模型配置表（对外 /llm/detail）：每个算法编号一条
CREATE TABLE IF NOT EXISTS open_ai_llm_config (
    id             BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    algo_code      VARCHAR(64)   NOT NULL COMMENT '算法编号',
    model_checking INT           NULL COMMENT '模型校验',
    llm_url        VARCHAR(1024) NULL COMMENT '大模型地址',
    area_type      VARCHAR(64)   NULL COMMENT '区域类型',
    prompt_list    LONGTEXT      NULL COMMENT '提词列表，JSON 数组文本，每项含 prompt 与 pictureList',
    PRIMARY KEY (id),
    UNIQUE KEY uk_algo_code (algo_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '算法大模型配置表';

-- 渠道：ChannelEnum（主键 = 渠道编码，名称 = 常量名）
INSERT IGNORE INTO open_ai_channel (id, name) VALUES
    (1, 'bird'),
    (2, 'ai'),
    (3, 'flow'),
    (4, 'workShop'),
    (5, 'shop'),
    (6, 'log'),
    (7, 'factroy'),
    (8, 'flowQueue'),
    (9, 'signal'),
    (10, 'robot');

-- 模型用途分类：OpenAiSnapshootModel.modelCategory 的注释（1=防损，2=运营）
INSERT IGNORE INTO open_ai_model_category (id, type_name, deploy_type) VALUES
    (1, '防损', 1),
    (2, '运营', 1);
