package testutil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvivan.b_common.mqtt.Constants;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Another user's phone: an account on the stand-in with a session of its own, and a broker client
 * that hears the user's own topic (what the app publishes to this user) and publishes to others.
 */
public final class Peer {
    public String userId;
    public String username;
    public String phone;
    private String cookie;
    private MqttClient mqtt;
    /** Payloads published to this user, with their QoS as "qos|payload". */
    public final List<String> heard = new CopyOnWriteArrayList<>();

    public static Peer signUp(String name) throws IOException {
        Peer peer = new Peer();
        peer.phone = Accounts.newPhone();
        JsonObject user = peer.post("/app/user/register", "phone", peer.phone, "username", name, "password", "123456", "icon", "").getAsJsonObject();
        peer.userId = user.get("userId").getAsString();
        peer.username = name;
        return peer;
    }

    /** Logs an existing account in, with a session of its own. */
    public static Peer login(String phone, String password) throws IOException {
        Peer peer = new Peer();
        JsonObject user = peer.post("/app/user/login", "phone", phone, "codePassword", password).getAsJsonObject();
        peer.userId = user.get("userId").getAsString();
        peer.username = user.get("username").getAsString();
        peer.phone = phone;
        return peer;
    }

    /** Asks the user to be a contact. */
    public Peer ask(String toUserId) throws IOException {
        post("/ywan/addressBook/save", "toUserId", toUserId);
        return this;
    }

    /** Connects to the broker and listens on the own id. */
    public Peer online() throws Exception {
        mqtt = new MqttClient(Constants.HOST, "peer" + userId + "_" + System.nanoTime(), new MemoryPersistence());
        mqtt.connect();
        mqtt.subscribe(userId, 2, (topic, message) -> heard.add(message.getQos() + "|" + new String(message.getPayload(), StandardCharsets.UTF_8)));
        return this;
    }

    public void publish(String topic, String json) throws Exception {
        mqtt.publish(topic, json.getBytes(StandardCharsets.UTF_8), 2, false);  // exactly once, as the app sends chat
    }

    /** A chat message from this user as the app writes it. */
    public String chat(String text) {
        JsonObject m = new JsonObject();
        m.addProperty("message", text);
        m.addProperty("type", "text");
        m.addProperty("sendStatus", 1);
        m.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
        m.addProperty("username", username);
        m.addProperty("userId", userId);
        m.addProperty("userIcon", "");
        return m.toString();
    }

    public void offline() throws Exception {
        if (mqtt != null) {
            mqtt.disconnect();
        }
    }

    /** Posts a form (name, value, ...) in this user's session and gives the reply's data. */
    public JsonElement post(String path, String... form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + System.getProperty("xiaomai.server", "127.0.0.1:8866") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            http.setRequestProperty("Cookie", cookie);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String setCookie = http.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            cookie = setCookie.split(";")[0];
        }
        JsonObject reply = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (reply.get("code").getAsInt() != 200) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply.get("data");
    }
}
