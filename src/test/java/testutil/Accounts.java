package testutil;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_login.network.manager.LoginRequestManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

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
    public static String smsCode(String phone) throws IOException {
        String prefix = "SMS code for " + phone + ": ";
        String code = null;
        List<String> lines = Files.readAllLines(Path.of(System.getProperty("xiaomai.server.log", "target/stub-server.log")), StandardCharsets.UTF_8);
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
        AtomicReference<Object> sent = new AtomicReference<>();
        requests.setCode(phone, callback(sent));
        await(sent);
        AtomicReference<Object> checked = new AtomicReference<>();
        requests.setLogin(phone, smsCode(phone), callback(checked));
        await(checked);
        Map<String, Object> form = new HashMap<>();
        form.put("phone", phone);
        form.put("username", name);
        form.put("password", password);
        form.put("icon", "");
        AtomicReference<UserEntity> user = new AtomicReference<>();
        requests.setRegister(form, callback(user));
        await(user);
        UserShared.getInstance().saveUserData(user.get());
        SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(AppContext.getInstance());
        prefs.setString("YWANMOBILE", phone);
        prefs.setString("YWANADMINE", password);
        return user.get();
    }

    private static <T> NetworkCallback<T> callback(AtomicReference<? super T> result) {
        return new NetworkCallback<T>() {
            @Override
            public void onSuccess(BaseResponse<T> response, String desc) {
                result.set(response.data != null ? response.data : (T) response.message);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError("stand-in refused", t);
            }
        };
    }

    private static void await(AtomicReference<?> result) {
        AppHost.runUntil(() -> result.get() != null, 20000);
        if (result.get() == null) {
            throw new AssertionError("no answer from the stand-in");
        }
    }
}
