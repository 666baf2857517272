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

/** Another user's phone on the stand-in: form posts with a session of its own, apart from the app's. */
public final class OtherClient {
    private String cookie;
    public String userId;
    public String username;

    /** Registers a new account on this client. */
    public static OtherClient signUp(String name) throws IOException {
        return signedIn("/app/user/register", "phone", Accounts.newPhone(), "username", name, "password", "123456", "icon", "");
    }

    /** Logs an existing account in on this client. */
    public static OtherClient login(String phone, String password) throws IOException {
        return signedIn("/app/user/login", "phone", phone, "codePassword", password);
    }

    private static OtherClient signedIn(String path, String... form) throws IOException {
        OtherClient client = new OtherClient();
        JsonObject user = client.post(path, form).getAsJsonObject();
        client.userId = user.get("userId").getAsString();
        client.username = user.get("username").getAsString();
        return client;
    }

    /** Posts a form (name, value, ...) and gives the reply's data. */
    public JsonElement post(String path, String... form) throws IOException {
        String address = System.getProperty("xiaomai.server", "127.0.0.1:8866");
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + address + path).openConnection();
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
