/*
 * Stand-in for the Aliyun OSS object store the app uploads to with the OSS Android SDK. It is a
 * stand-in, not the real service: objects are kept in memory by key. PUT takes an object (path
 * style /<bucket>/<key>, or virtual-host style with Host <bucket>.<host>) and answers ETag,
 * x-oss-request-id and x-oss-hash-crc64ecma, which the SDK checks; GET serves it back. The bucket
 * only addresses the object, so http://<address>/xmai/<key> serves every key. The files of
 * stubs/server/media are served under the key seed/<file>.
 */
package stubs.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

final class ObjectStore {

    /** CRC-64/ECMA as OSS computes it: reflected polynomial, init and xorout all ones. */
    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            }
            CRC_TABLE[i] = c;
        }
    }

    private final String host;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    ObjectStore(String host) {
        this.host = host;
    }

    void seed(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                objects.put("seed/" + f.getFileName(), Files.readAllBytes(f));
            }
        }
    }

    StubServer.Response handle(StubServer.Request request) {
        String key = key(request);
        if (request.method.equals("PUT")) {
            objects.put(key, request.body);
            return answer(request.body);
        }
        byte[] body = objects.get(key);
        if (body == null) {
            return new StubServer.Response(404);
        }
        StubServer.Response response = answer(body);
        response.headers.put("Content-Type", contentType(key));
        response.body = body;
        return response;
    }

    /** The object key: the path after the bucket, kept exactly (double slashes too). */
    private String key(StubServer.Request request) {
        String hostHeader = request.headers.get("host");
        if (hostHeader != null) {
            int colon = hostHeader.lastIndexOf(':');
            String name = colon < 0 ? hostHeader : hostHeader.substring(0, colon);
            if (name.endsWith("." + host)) {
                return request.path.substring(1);
            }
        }
        int slash = request.path.indexOf('/', 1);
        return slash < 0 ? "" : request.path.substring(slash + 1);
    }

    private static StubServer.Response answer(byte[] body) {
        StubServer.Response response = new StubServer.Response(200);
        response.headers.put("ETag", "\"" + md5(body) + "\"");
        response.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        response.headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        return response;
    }

    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte b : data) {
            crc = CRC_TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) {
            return "image/png";
        } else if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".mp4")) {
            return "video/mp4";
        } else if (k.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
