/*
 * Runs a small Spring Boot context whose only job is to build the OpenAiApi Feign client. It first
 * seeds a fresh model through the server's own endpoints, then calls the SDK and prints each reply
 * as JSON. Seeding goes through the Jobs record over plain HTTP and must happen in order, because
 * each step feeds the next: the local snapshot yields the id and version, and the package callback
 * creates the mark label that the snapshot update then references. Both paths send the same token
 * header: the SDK gets it from the tokenInterceptor bean, and Jobs from its own field.
 */
package com.teldatro.openai.sdk.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.openai.sdk.api.OpenAiApi;
import com.teldatro.openai.sdk.model.request.BasicLLMDetailRequest;
import com.teldatro.openai.sdk.model.request.IndependentOpenAiForeignSnapshootDetailRequest;
import com.teldatro.openai.sdk.model.request.IndependentStudyLatestLabelFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAiDataSetAddFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAiDataSetPictureAddFeginRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignAlgoChannelListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBasicListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootItemInfoListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignBatchSnapshootVersionListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignFilterSnapshotVersionRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignPlatformSnapshotListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignSnapshootListRequest;
import com.teldatro.openai.sdk.model.request.OpenAiForeignSnapshootVersionRequest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import feign.RequestInterceptor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * OpenAiApi 调用示例：像调用方一样，在一个小 Spring Boot 应用里用 OpenFeign 构建 OpenAiApi，
 * 简单服务发现把 teldatro-open-ai 指向运行中的服务，请求头带上 token，依次调用十二个接口并打印返回。
 * <p>
 * 调用前先经服务自己的接口造数据（新增模型、本地快照、模型包回调、编辑快照、企业权限、GMS 训练回调）；
 * 大模型配置与平台位没有接口可写，按 README 预先插入（算法编号默认 example-llm）。
 * <p>
 * 参数：[服务地址 http://127.0.0.1:8080] [token token-admin] [大模型配置的算法编号 example-llm]
 */
@SpringBootApplication
@EnableFeignClients(clients = OpenAiApi.class)
public class OpenAiApiExample {

    /**
     * Enterprise id used by the privilege grant during seeding and by the latestLabel,
     * batchSnapshotListV2 and platformSnapshotList queries; changing it in only one place makes
     * the queries ask about a different enterprise than the one that was granted.
     */
    private static final int ENTERPRISE = 1001;

    /**
     * 渠道 ai（服务端 ChannelEnum）
     */
    private static final int CHANNEL = 2;

    /**
     * 服务在 /foreign/** 上校验 token；开放路径带上也无妨
     */
    @Bean
    public RequestInterceptor tokenInterceptor(@Value("${example.token}") String token) {
        // Adds the token to every Feign request under the same header name that
        // AuthenticatorInterceptor reads; the value comes from the example.token property, which
        // main sets from its arguments.
        return template -> template.header("Ovo-Authorization", token);
    }

    /**
     * Arguments are positional and each is optional, falling back to its default when absent; to
     * pass a token you must therefore also pass the server address before it.
     */
    public static void main(String[] args) throws Exception {
        String server = args.length > 0 ? args[0] : "http://127.0.0.1:8080";
        String token = args.length > 1 ? args[1] : "token-admin";
        String llmAlgoCode = args.length > 2 ? args[2] : "example-llm";
        // WebApplicationType.NONE keeps the context from starting a web server, and the simple
        // discovery entry resolves the service name teldatro-open-ai to the given address for the
        // Feign client.
        ConfigurableApplicationContext context = new SpringApplicationBuilder(OpenAiApiExample.class)
                .web(WebApplicationType.NONE)
                .properties("spring.application.name=openai-sdk-example", "spring.main.banner-mode=off", "logging.level.root=warn",
                        "spring.cloud.discovery.client.simple.instances.teldatro-open-ai[0].uri=" + server,
                        "example.token=" + token)
                .run();
        // The context's ObjectMapper serves both the Jobs seeding calls and the printed output.
        ObjectMapper mapper = context.getBean(ObjectMapper.class);
        OpenAiApi api = context.getBean(OpenAiApi.class);

        // 造数据：经服务自己的接口
        Jobs jobs = new Jobs(server + "/teldatro-open-ai", token, mapper);
        // The timestamp makes the algorithm code new on every run, so reruns against the same
        // database add a separate model instead of reusing a code.
        String algoCode = "example" + System.currentTimeMillis();
        jobs.call("/basic/add", Map.of("name", "示例模型 " + algoCode, "algoCode", algoCode, "deployType", 1, "arithmetic", 1));
        JsonNode snapshoot = jobs.call("/basic/local", Map.of("algoCode", algoCode));
        // The snapshot id and version key every later seeding call; the version also serves as the
        // uuid of the GMS training callback.
        long snapshootId = snapshoot.get("id").asLong();
        String version = snapshoot.get("version").asText();
        jobs.call("/basic/package/callback", Map.of("snapshootId", snapshootId, "url", "http://example/model.zip", "size", 1.5, "markLabelInfo", List.of("cat")));
        // Reads the snapshot back to get the id of its first mark label, which relies on the
        // package callback above having created at least one label from markLabelInfo.
        long markLabelId = jobs.call("/snapshoot/detail", Map.of("id", snapshootId)).get("markLabels").get(0).get("id").asLong();
        // Attaches a test item whose report label points at that mark label, and gives the
        // snapshot the same channel that the latestLabel query uses below.
        jobs.call("/snapshoot/update", Map.of("id", snapshootId, "algoCode", algoCode, "modelProperty", 1, "channel", CHANNEL, "modelCategory", 1,
                "testItemList", List.of(Map.of("name", "测试项", "nameEn", "item", "reportLabels", List.of(Map.of(
                        "name", "报表标签", "remark", "r", "status", 1, "markLabelList", List.of(Map.of("id", markLabelId, "isLatest", false))))))));
        jobs.call("/privilege/add", Map.of("algoCode", algoCode, "version", version, "snapshootId", snapshootId, "enterpriseId", ENTERPRISE));
        // The callback takes its values as query parameters, so the body is just an empty JSON
        // object.
        jobs.call("/snapshoot/train/gms/callBack?uuid=" + version + "&trainProgress=1&taskStatus=2&precision=0.9&recall=0.8&mAP=0.7&epoch=10", Map.of());
        System.out.println("data: algoCode=" + algoCode + " version=" + version + " snapshootId=" + snapshootId);

        // 十二个调用
        IndependentStudyLatestLabelFeginRequest latestLabel = new IndependentStudyLatestLabelFeginRequest();
        latestLabel.setChannel(CHANNEL);
        latestLabel.setEnterpriseId(ENTERPRISE);
        print(mapper, "latestLabel", api.latestLabel(latestLabel));
        print(mapper, "snapShotDetail", api.snapShotDetail(IndependentOpenAiForeignSnapshootDetailRequest.builder().algoCode(algoCode).version(version).build()));
        print(mapper, "batchSnapshotVersionList", api.batchSnapshotVersionList(OpenAiForeignBatchSnapshootVersionListRequest.builder()
                .list(List.of(OpenAiForeignSnapshootVersionRequest.builder().algoCode(algoCode).version(version).build())).build()));
        print(mapper, "filterSnapshotVersion", api.filterSnapshotVersion(OpenAiForeignFilterSnapshotVersionRequest.builder()
                .name(version.substring(0, version.length() - 1) + "_").deployType(1).modelProperty("1").build()));
        print(mapper, "snapshotItemList", api.snapshotItemList(OpenAiForeignBatchSnapshootItemInfoListRequest.builder().algoCode(algoCode).version(version).build()));
        OpenAiForeignAlgoChannelListRequest algoChannel = new OpenAiForeignAlgoChannelListRequest();
        algoChannel.setCodeList(List.of(algoCode));
        print(mapper, "algoChannelList", api.algoChannelList(algoChannel));
        OpenAiDataSetPictureAddFeginRequest picture = new OpenAiDataSetPictureAddFeginRequest();
        picture.setName("p.jpg");
        picture.setUrl("http://example/p.jpg");
        OpenAiDataSetAddFeginRequest dataSet = new OpenAiDataSetAddFeginRequest();
        dataSet.setName("示例数据集 " + algoCode);
        dataSet.setMarkType(1);
        dataSet.setDataType(1);
        // dataLabel is sent as JSON array text, the same form in which OpenAiDataSet stores it.
        dataSet.setDataLabel("[\"cat\"]");
        dataSet.setAlgoCode(algoCode);
        dataSet.setPictures(List.of(picture));
        print(mapper, "dataSetForeignAdd", api.dataSetForeignAdd(dataSet));
        print(mapper, "basicList", api.basicList(OpenAiForeignBasicListRequest.builder().algoCodes(List.of(algoCode)).build()));
        print(mapper, "batchSnapshotListV2", api.batchSnapshotListV2(OpenAiForeignBatchSnapshootListRequest.builder()
                .list(List.of(OpenAiForeignSnapshootListRequest.builder().algoCode(algoCode).enterpriseId(ENTERPRISE).build())).isGmsLog(true).build()));
        BasicLLMDetailRequest llm = new BasicLLMDetailRequest();
        // Uses the algorithm code from the third argument, not the seeded one, since the seeded
        // model has no LLM config.
        llm.setAlgoCode(llmAlgoCode);
        print(mapper, "detail", api.detail(llm));
        print(mapper, "platformSnapshotList", api.platformSnapshotList(OpenAiForeignPlatformSnapshotListRequest.builder().deployPlatform("ai").enterpriseId(ENTERPRISE).build()));
        print(mapper, "getSignCodeMap", api.getSignCodeMap());
        context.close();
    }

    /**
     * Serializes each SDK result with Jackson, giving one line per call that shows the full
     * response shape.
     */
    private static void print(ObjectMapper mapper, String call, Object result) throws Exception {
        System.out.println(call + ": " + mapper.writeValueAsString(result));
    }

    /**
     * 经服务的接口造数据（普通 HTTP，不经 SDK）
     */
    private record Jobs(String base, String token, ObjectMapper mapper) {

        /**
         * A single HttpClient shared by every Jobs instance.
         */
        private static final HttpClient HTTP = HttpClient.newHttpClient();

        /**
         * Posts body as JSON to base plus path with the token header, parses the reply as a tree
         * and returns its data node; a reply whose isError is true becomes an
         * IllegalStateException carrying the path and the whole reply, which stops the run before
         * any SDK call.
         */
        JsonNode call(String path, Object body) throws Exception {
            HttpRequest request = HttpRequest.newBuilder(URI.create(base + path))
                    .header("Content-Type", "application/json")
                    .header("Ovo-Authorization", token)
                    .POST(HttpRequest.BodyPublishers.ofString(mapper.writeValueAsString(body)))
                    .build();
            // The body is parsed whatever the HTTP status, so server errors surface through
            // isError rather than through the status code.
            JsonNode result = mapper.readTree(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body());
            if (result.get("isError").asBoolean()) {
                throw new IllegalStateException(path + ": " + result);
            }
            return result.get("data");
        }
    }
}
