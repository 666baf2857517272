package testutil;

import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_login.network.manager.LoginRequestManager;

import java.util.concurrent.atomic.AtomicReference;

import host.AppHost;

/** The app logged in as a seeded coach of the stand-in (stubs/server/data.json), through its own login request. */
public final class Coach {
    public static final String PHONE = "13900000003";

    private Coach() {
    }

    public static UserEntity logIn() {
        AtomicReference<UserEntity> user = new AtomicReference<>();
        LoginRequestManager.getInstance().setLogin(PHONE, "123456", new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String desc) {
                user.set(response.data);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError("stand-in refused", t);
            }
        });
        AppHost.runUntil(() -> user.get() != null, 20000);
        UserShared.getInstance().saveUserData(user.get());
        return user.get();
    }
}
