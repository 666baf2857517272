/*
 * Stand-in for the app's outside servers, all started here: the app's HTTP server (Api) and the
 * Aliyun OSS object store (ObjectStore) share one HTTP port, and the MQTT broker (Broker) listens
 * on port 1883 of the same host. It is a stand-in, not the real service: its state lives in memory
 * and starts from stubs/server/data.json and the files in stubs/server/media.
 *
 * Address: system property xiaomai.server (host:port, default 127.0.0.1:8866).
 * Log: system property xiaomai.server.log (default target/stub-server.log); SMS codes go there.
 */
package stubs.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int MQTT_PORT = 1883;

    private static boolean started;

    private StubServer() {
    }

    /** Starts the stand-in and blocks. */
    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        Thread.currentThread().join();
    }

    /** Starts the stand-in in this JVM once; later calls do nothing. */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        String address = System.getProperty("xiaomai.server", "127.0.0.1:8866");
        String host = address.substring(0, address.lastIndexOf(':'));
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        try {
            Path dir = Path.of("stubs", "server");
            ObjectStore store = new ObjectStore(host);
            store.seed(dir.resolve("media"));
            Api api = new Api(address, dir.resolve("data.json"));
            ServerSocket socket = new ServerSocket();
            socket.bind(new InetSocketAddress(host, port));
            ExecutorService connections = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server-http");
                t.setDaemon(true);
                return t;
            });
            connections.execute(() -> {
                while (true) {
                    try {
                        Socket s = socket.accept();
                        connections.execute(() -> serve(s, api, store));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            Broker.start(host, MQTT_PORT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
        log("Stand-in server on http://" + address + ", MQTT broker on tcp://" + host + ":" + MQTT_PORT);
    }

    /**
     * One HTTP/1.1 connection: requests with a Content-Length body, answers with the header names
     * exactly as written (the OSS SDK looks up "ETag" and "x-oss-hash-crc64ecma" case-sensitively).
     */
    private static void serve(Socket socket, Api api, ObjectStore store) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null) {
                    return;
                }
                if (line.isEmpty()) {
                    continue;
                }
                String[] parts = line.split(" ");
                Request request = new Request();
                request.method = parts[0];
                URI uri = URI.create(parts[1]);
                request.path = uri.getPath();
                request.query = uri.getRawQuery();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    request.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                request.body = in.readNBytes(Integer.parseInt(request.headers.getOrDefault("content-length", "0")));
                Response response = dispatch(request, api, store);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + response.status + (response.status == 200 ? " OK" : " Error") + "\r\n");
                response.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                head.append("Content-Length: ").append(response.body.length).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                if (!request.method.equals("HEAD")) {
                    out.write(response.body);
                }
                out.flush();
                if ("close".equalsIgnoreCase(request.headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the connection ends; the client sees it closed
        }
    }

    private static Response dispatch(Request request, Api api, ObjectStore store) {
        try {
            String method = request.method;
            if (method.equals("POST") && (request.path.startsWith("/app/") || request.path.startsWith("/ywan/"))) {
                return api.handle(request);
            } else if (method.equals("PUT") || method.equals("GET") || method.equals("HEAD")) {
                return store.handle(request);
            }
            return new Response(404);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new Response(500);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** Writes a line to stdout and appends it to the log file. */
    static synchronized void log(String line) {
        System.out.println(line);
        Path file = Path.of(System.getProperty("xiaomai.server.log", "target/stub-server.log"));
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.writeString(file, line + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("cannot write " + file + ": " + e);
        }
    }

    /** An HTTP request; header names are lower-case, path is decoded, query is raw. */
    static final class Request {
        String method;
        String path;
        String query;
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
    }

    /** An HTTP answer; its header names are sent as written. */
    static final class Response {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Response(int status) {
            this.status = status;
        }
    }
}
