package com.renvivan.b_welcome;

import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_login.login.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Logged out, the launcher's welcome screen routes through ARouter to /login/activity. */
    @Test
    public void loggedOutStartEndsOnLogin() {
        UserShared.getInstance().logout();  // singletons outlive a test in this JVM
        assertEquals(LoginActivity.class, AppHost.start(3000).getClass());
    }
}
