/*
 * Drives the phone-entry screen, opened through its ARouter path, and checks where each kind of
 * phone is sent. One test covers the soft-keyboard height, phone validation and the new-phone
 * route to the code screen. Another uses acceptCode to make a phone verified but without an
 * account, then checks that check() sends it to registration and a seeded account to password
 * login. A third covers the phone field's focus-loss handling.
 */
package com.renvivan.b_login.login.views;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_login.R;
import com.renvivan.b_login.activity.CodeActivity;
import com.renvivan.b_login.activity.RegisterActivity;
import com.renvivan.b_login.activity.VerifyLoginActivity;
import com.renvivan.b_login.network.manager.LoginRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.util.concurrent.atomic.AtomicInteger;

import host.AppHost;
import testutil.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Job 2: a valid phone enables the arrow; a new phone gets a code and the code screen. */
    @Test
    public void newPhoneGetsCodeAndCodeScreen() throws Exception {
        LoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.login_phone);
        View arrow = login.findViewById(R.id.login_bottom_iv_wechat);

        // the keyboard opens: the host shrinks the visible frame by its height
        View root = login.getWindow().getDecorView();
        // Shrinking the display by 300 and dispatching a global layout shows the screen a
        // 300-pixel keyboard. It stores that difference as the soft-key height.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(root.getHeight() - 300);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(300, SharePreferenceUtil.getInstance(login).getInt("FITNESS_SOFTKEY_HEIGHT"));

        // Ten digits do not enable the arrow. A full new phone does.
        phone.setText("1380013800");
        assertFalse(arrow.isClickable());
        String number = Accounts.newPhone();
        phone.setText(number);
        assertTrue(arrow.isClickable());
        arrow.performClick();

        // The arrow asks for a code and opens CodeActivity showing the number. A code is now on
        // record, and the login screen finishes.
        Activity code = AppHost.runUntil(() -> AppHost.front() instanceof CodeActivity, 10000);
        assertEquals(number, ((TextView) code.findViewById(R.id.phone_value)).getText().toString());
        assertNotNull(Accounts.smsCode(number));
        assertTrue(login.isFinishing());
    }

    /** loginType 未注册 (code accepted, no account) opens registration; an account opens its login. */
    @Test
    public void loginTypeRoutesToRegisterOrAccountLogin() throws Exception {
        String verified = Accounts.newPhone();
        // Verifying first puts the phone in the 未注册 state, so the login type routes it to
        // registration.
        acceptCode(verified);
        Activity next = check(verified);
        assertTrue(next instanceof RegisterActivity);
        assertEquals(verified, ((TextView) next.findViewById(R.id.mobile)).getText().toString());

        // A seeded account routes to VerifyLoginActivity with its phone shown.
        next = check("13900000001");
        assertTrue(next instanceof VerifyLoginActivity);
        assertEquals("13900000001", ((TextView) next.findViewById(R.id.user_phone)).getText().toString());
    }

    /** The phone field, focused before its listener came, loses focus (it comes straight back): the hint hides again. */
    @Test
    public void phoneFieldLosesFocus() {
        EditText phone = openLogin().findViewById(R.id.login_phone);
        assertEquals("请输入手机号", phone.getHint().toString());
        // The field regains focus straight away, yet its hint is cleared. This shows the
        // focus-loss handling ran.
        phone.clearFocus();
        assertTrue(phone.isFocused());
        assertNull(phone.getHint());
    }

    private static LoginActivity openLogin() {
        // A zero-length run first, so the host has taken this test's app before the route is
        // navigated.
        AppHost.run(0);  // the host takes this test's app first
        ARouter.getInstance().build("/login/activity").navigation();
        return (LoginActivity) AppHost.run(300);
    }

    private static Activity check(String number) {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_phone)).setText(number);
        login.findViewById(R.id.login_bottom_iv_wechat).performClick();
        // Waits until the login screen finishes and returns the activity the host reports, which
        // is the screen it opened next.
        return AppHost.runUntil(login::isFinishing, 10000);
    }

    /** The stand-in's state 未注册: the phone's SMS code was accepted by login, but it has no account. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void acceptCode(String phone) throws Exception {
        // Counts successful answers so each request can be awaited in turn. Any error fails the
        // test.
        AtomicInteger answers = new AtomicInteger();
        NetworkCallback answered = new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String json) {
                answers.incrementAndGet();
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError(t);
            }
        };
        // The code must be requested and answered before smsCode can read it for the login call.
        LoginRequestManager.getInstance().setCode(phone, answered);
        AppHost.runUntil(() -> answers.get() == 1, 10000);
        LoginRequestManager.getInstance().setLogin(phone, Accounts.smsCode(phone), answered);
        AppHost.runUntil(() -> answers.get() == 2, 10000);
        assertEquals(2, answers.get());
    }
}
