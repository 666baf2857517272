/*
 * Logs a seeded account in from the verify-login screen, once with its password and once with an
 * SMS code. Each test launches the screen anew with the phone. tap clicks a view and runs the
 * looper briefly. loggedIn waits for the screen to finish, then checks the stored user and the
 * MQTT service. Teardown logs out so the next test starts without a user.
 */
package com.renvivan.b_login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import host.AppHost;
import testutil.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyLoginActivityTest {

    private static final String PHONE = "13900000001";  // a seeded coach, password 123456

    private Activity screen;

    @Before
    public void open() {
        screen = AppHost.launch(new Intent(AppContext.getInstance(), VerifyLoginActivity.class).putExtra("phone", PHONE), 300);
    }

    @After
    public void logOut() {
        UserShared.getInstance().logout();
    }

    /** Job 5, password mode: an empty entry is refused; the password logs in and is kept for the next start. */
    @Test
    public void passwordLogin() {
        // A tap with nothing entered gives the 请输入密码或验证码 toast.
        tap(R.id.login);
        assertEquals("请输入密码或验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.user_password)).setText("123456");
        tap(R.id.login);
        loggedIn();
        // A password login also stores phone and password under these keys.
        SharePreferenceUtil share = SharePreferenceUtil.getInstance(screen);
        assertEquals(PHONE, share.getString("YWANMOBILE"));
        assertEquals("123456", share.getString("YWANADMINE"));
    }

    /** Job 5, SMS-code mode: the send button counts down and stays off until the end; the code logs in. */
    @Test
    public void codeLogin() throws Exception {
        // Switching to code mode shows the code layout and hides the password layout.
        tap(R.id.vercode_login);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vercode_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.password_layout).getVisibility());

        // The code on record before sending, which may be absent. Objects.equals allows null, and
        // the wait below ends once a new code differs from it.
        String before = Accounts.smsCode(PHONE);
        tap(R.id.verify_code);
        assertTrue(((TextView) screen.findViewById(R.id.verify_code)).getText().toString().endsWith("秒"));
        // The send button shows a countdown ending in 秒 and is disabled until the countdown ends.
        assertFalse(screen.findViewById(R.id.verify_code).isEnabled());
        AppHost.runUntil(() -> !Objects.equals(before, Accounts.smsCode(PHONE)), 5000);
        // Advancing the main looper's clock by 60 seconds ends the countdown, which re-enables the
        // button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(screen.findViewById(R.id.verify_code).isEnabled());
        ((EditText) screen.findViewById(R.id.user_vercode)).setText(Accounts.smsCode(PHONE));
        tap(R.id.login);
        loggedIn();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // A short run, so toasts and visibility changes posted by the click have landed before the
        // assertions.
        AppHost.run(100);
    }

    private void loggedIn() {
        AppHost.runUntil(screen::isFinishing, 10000);
        assertTrue(screen.isFinishing());
        assertEquals(PHONE, UserShared.getInstance().getUserData().getMobile());
        // A running MqttService shows that the login went on to start messaging.
        assertNotNull(AppHost.service(MqttService.class));
    }
}
