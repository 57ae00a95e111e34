/*
 * Uploads a multipart file to a configured Aliyun OSS bucket and returns a URL for it. uploadFile
 * builds the object key with buildObjectName, streams the file through a client created for that
 * one call, and shuts the client down in finally. It then joins urlPrefix with the key after
 * encodeObjectName has percent-encoded it. The endpoint, the access keys, the bucket and the
 * prefix are all injected from oss.* properties.
 */
package com.teldatro.openai.server.service.thirdpart;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.ClientException;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.OSSException;
import com.aliyun.oss.model.ObjectMetadata;
import com.teldatro.openai.common.exception.CommonException;
import com.teldatro.openai.common.exception.ExceptionEnum;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * OSS 文件服务
 */
@Service
public class OssServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(OssServiceImpl.class);

    /**
     * OSS 访问域名（endpoint）
     */
    @Value("${oss.endpoint}")
    private String endpoint;

    /**
     * AccessKey ID
     */
    @Value("${oss.accessKeyId}")
    private String accessKeyId;

    /**
     * AccessKey Secret
     */
    @Value("${oss.accessKeySecret}")
    private String accessKeySecret;

    /**
     * 存储空间名称
     */
    @Value("${oss.bucketName}")
    private String bucketName;

    /**
     * 文件访问地址前缀（对象所在存储空间的访问地址），返回的地址为 前缀/对象名
     */
    @Value("${oss.urlPrefix}")
    private String urlPrefix;

    /**
     * 上传文件到 OSS，对象名为 目录/文件名，返回可访问该文件的地址。失败抛出 OSS_FAIL
     *
     * @param file     文件
     * @param dir      目录，可为 null（存到存储空间根目录）
     * @param fileName 文件名，为空时使用随机名
     * @return 文件访问地址
     */
    public String uploadFile(MultipartFile file, String dir, String fileName) {
        String objectName = buildObjectName(dir, fileName);
        ObjectMetadata metadata = new ObjectMetadata();
        // Declares the exact byte count of the upload, so the request carries a known length for
        // the stream.
        metadata.setContentLength(file.getSize());
        // An empty or missing content type is left unset, which keeps the SDK's own default in
        // place instead of sending a blank value.
        if (StringUtils.isNotEmpty(file.getContentType())) {
            metadata.setContentType(file.getContentType());
        }
        ClientBuilderConfiguration configuration = new ClientBuilderConfiguration();
        // CNAME support is off, so the endpoint is treated as a regular OSS endpoint and not as a
        // custom domain bound to a bucket.
        configuration.setSupportCname(false);
        // Declared outside the try so that finally can reach it; it stays null if getInputStream
        // or the builder throws, and the null check in finally covers that case.
        OSS ossClient = null;
        try (InputStream inputStream = file.getInputStream()) {
            // Each upload builds its own client, so no connection state is kept between calls, at
            // the cost of setup on every upload.
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret, configuration);
            ossClient.putObject(bucketName, objectName, inputStream, metadata);
        } catch (OSSException | ClientException | IOException | IllegalArgumentException e) {
            log.error("OSS 上传失败, bucket: {}, object: {}", bucketName, objectName, e);
            throw new CommonException(ExceptionEnum.OSS_FAIL);
        } finally {
            // Shutting down releases the client's resources even when the put failed;
            // try-with-resources has already closed the input stream by this point.
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
        // One trailing slash is trimmed from the prefix, so prefix p/ and key img/a b.png give
        // p/img/a%20b.png, with exactly one separator.
        return StringUtils.removeEnd(urlPrefix, "/") + "/" + encodeObjectName(objectName);
    }

    /**
     * 对象名：目录/文件名，去掉开头的 /（OSS 对象名不能以 / 开头）
     */
    private String buildObjectName(String dir, String fileName) {
        // A blank or null name is replaced by a 32-character hex UUID with its dashes removed,
        // which gives each such upload a practically unique key.
        String name = StringUtils.isBlank(fileName) ? UUID.randomUUID().toString().replace("-", "") : fileName;
        // A blank dir puts the object at the bucket root. Otherwise one trailing slash is trimmed
        // before the join, so dir img/ with name a.png gives img/a.png.
        String objectName = StringUtils.isBlank(dir) ? name : StringUtils.removeEnd(dir, "/") + "/" + name;
        // Every leading slash is stripped, so dir /img with name a.png is stored as img/a.png.
        return StringUtils.stripStart(objectName, "/");
    }

    /**
     * 对象名按 URL 路径编码（与 OSS SDK 请求路径的编码一致，保留 /）
     */
    private String encodeObjectName(String objectName) {
        // URLEncoder produces form encoding, and these replacements turn it into path encoding: a
        // space becomes %20 instead of +, * becomes %2A, ~ stays literal and / stays a separator.
        // For example, a b/c~d*.png becomes a%20b/c~d%2A.png, and a literal + in a name still
        // becomes %2B.
        return URLEncoder.encode(objectName, StandardCharsets.UTF_8)
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
                .replace("%2F", "/");
    }
}
