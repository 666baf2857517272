package testutil;

import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_login.network.manager.LoginRequestManager;

/** The app logged in as a seeded coach of the stand-in (stubs/server/data.json), through its own login request. */
public final class Coach {
    public static final String PHONE = "13900000003";

    private Coach() {
    }

    public static UserEntity logIn() {
        UserEntity user = Accounts.request(callback -> LoginRequestManager.getInstance().setLogin(PHONE, "123456", callback));
        UserShared.getInstance().saveUserData(user);
        return user;
    }
}
