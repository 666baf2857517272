package com.renvivan.b_welcome.welcome.views;

import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_login.login.views.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void logOut() {
        UserShared.getInstance().logout();
    }

    /** A saved user whose saved login the server refuses (e.g. after an SMS-code login) is sent to the login screen. */
    @Test
    public void refusedReloginEndsOnLogin() {
        UserEntity user = new UserEntity();
        user.setUserId("100001");
        UserShared.getInstance().saveUserData(user);
        assertEquals(LoginActivity.class, AppHost.start(5000).getClass());
    }
}
