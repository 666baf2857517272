package testutil;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_login.network.manager.LoginRequestManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import host.AppHost;

/** Accounts on the server stand-in, made and signed in through the app's own requests. */
public final class Accounts {
    private static final AtomicLong next = new AtomicLong(System.currentTimeMillis() % 100_000_000L);

    private Accounts() {
    }

    /** A phone number no account has yet. */
    public static String newPhone() {
        return "137" + String.format("%08d", next.incrementAndGet() % 100_000_000L);
    }

    /** The last SMS code the stand-in sent to the phone (its log). */
    public static String smsCode(String phone) {
        String prefix = "SMS code for " + phone + ": ";
        String code = null;
        List<String> lines;
        try {
            lines = Files.readAllLines(Path.of(System.getProperty("xiaomai.server.log", "target/stub-server.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String line : lines) {
            if (line.startsWith(prefix)) {
                code = line.substring(prefix.length()).trim();
            }
        }
        return code;
    }

    /** Registers a new account and leaves the app logged in as it (session, saved user, saved login). */
    public static UserEntity signUp(String name, String password) throws IOException {
        UserShared.getInstance().logout();  // the app of this test began with the last test's login
        String phone = newPhone();
        LoginRequestManager requests = LoginRequestManager.getInstance();
        request(callback -> requests.setCode(phone, callback));
        String code = smsCode(phone);
        Accounts.<UserEntity>request(callback -> requests.setLogin(phone, code, callback));
        Map<String, Object> form = new HashMap<>();
        form.put("phone", phone);
        form.put("username", name);
        form.put("password", password);
        form.put("icon", "");
        UserEntity user = request(callback -> requests.setRegister(form, callback));
        UserShared.getInstance().saveUserData(user);
        SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(AppContext.getInstance());
        prefs.setString("YWANMOBILE", phone);
        prefs.setString("YWANADMINE", password);
        return user;
    }

    /** One of the app's requests, run to its answer: its data, or its message where it has none. */
    @SuppressWarnings("unchecked")
    public static <T> T request(Consumer<NetworkCallback<T>> call) {
        AtomicReference<T> answer = new AtomicReference<>();
        call.accept(new NetworkCallback<T>() {
            @Override
            public void onSuccess(BaseResponse<T> response, String desc) {
                answer.set(response.data != null ? response.data : (T) response.message);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError("stand-in refused", t);
            }
        });
        AppHost.runUntil(() -> answer.get() != null, 20000);
        if (answer.get() == null) {
            throw new AssertionError("no answer from the stand-in");
        }
        return answer.get();
    }
}
