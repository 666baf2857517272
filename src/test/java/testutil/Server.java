package testutil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Form posts to the stand-in outside the app: another device's requests, with a session of their own. */
public final class Server {
    private String cookie;

    /** A request of no one (no session). */
    public static JsonElement post(String path, String... form) throws IOException {
        return new Server().send(path, form);
    }

    /** Another device logged in as the given account. */
    public static Server login(String phone, String password) throws IOException {
        Server device = new Server();
        device.send("/app/user/login", "phone", phone, "codePassword", password);
        return device;
    }

    /** Posts a form (name, value, ...) and gives the reply's data. */
    public JsonElement send(String path, String... form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + System.getProperty("xiaomai.server") + path).openConnection();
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
