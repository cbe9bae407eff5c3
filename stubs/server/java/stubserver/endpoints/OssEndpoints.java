/*
 * Stand-in REST server (see stubserver.StubServer): the Aliyun OSS picture store the app uploads to with the OSS
 * Android SDK: the STS credentials, the object PUT and the GET that shows a picture.
 */
package stubserver.endpoints;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.StubServer;

/**
 * Seed: account.json "oss" (aliBucket; aliEndPoint = {server}/bucket). The SDK sends requests for an IP endpoint
 * path style, to /bucket/key, and the app forms a picture's URL as aliEndPoint + "/" + key: the same path. OSS's
 * request signature is not checked.
 */
public class OssEndpoints implements Endpoints {
    /** Stored objects by "bucket/key". */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        JsonObject oss = server.state().seed("account").getAsJsonObject("oss");
        String bucket = oss.get("aliBucket").getAsString();
        server.get("/oss/sts", this::sts).unsigned();
        server.put("/" + bucket + "/{key}", request -> put(bucket, request)).unsigned();
        server.get("/" + bucket + "/{key}", request -> get(bucket, request)).unsigned();
    }

    /** The object stored under bucket/key, or null. */
    public byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Temporary credentials in the JSON form OSSAuthCredentialsProvider reads, valid for an hour. */
    private Object sts(Request request) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", 200);
        answer.addProperty("AccessKeyId", "STS." + random());
        answer.addProperty("AccessKeySecret", random());
        answer.addProperty("SecurityToken", random() + random());
        answer.addProperty("Expiration", format.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Stores the body; answers OSS's headers: the ETag (quoted MD5 of the content) and a request id. */
    private Object put(String bucket, Request request) throws Exception {
        objects.put(bucket + "/" + request.path("key"), request.bytes);
        StringBuilder md5 = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(request.bytes)) {
            md5.append(String.format("%02X", b & 0xff));
        }
        request.answerHeader("ETag", md5.append('"').toString());
        request.answerHeader("x-oss-request-id", random());
        return new byte[0];
    }

    private Object get(String bucket, Request request) {
        byte[] object = object(bucket, request.path("key"));
        if (object == null) {
            throw new Fail("404", "图片不存在：" + request.path("key"));
        }
        return object;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
