/*
 * Walks the SMS-code screen for a new phone. It checks the countdown, waits it out, resends,
 * enters a wrong code and then the right one, which opens registration. Time is advanced on the
 * main looper, and the sent code is read back through Accounts.
 */
package com.renvivan.b_login.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import host.AppHost;
import testutil.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest {

    /** Job 3: countdown, resend, a wrong code (验证码失败), then the right code opens registration. */
    @Test
    public void codeAfterResendOpensRegister() throws Exception {
        String phone = Accounts.newPhone();
        Activity screen = AppHost.launch(new Intent(AppContext.getInstance(), CodeActivity.class).putExtra("phone", phone), 300);
        TextView resend = screen.findViewById(R.id.two_step);
        EditText code = screen.findViewById(R.id.login_phone);
        // While counting down, the resend label ends in 秒 and cannot be clicked.
        assertTrue(resend.getText().toString().endsWith("秒"));
        assertFalse(resend.isClickable());

        // Advancing the main looper's clock by 60 seconds finishes the countdown without waiting
        // in real time.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新发送", resend.getText().toString());
        resend.performClick();
        AppHost.runUntil(() -> resend.getText().toString().endsWith("秒"), 10000);
        assertFalse(resend.isClickable());
        String sent = Accounts.smsCode(phone);

        // Three digits keep the next button unclickable. A four-digit entry makes it clickable.
        code.setText(sent.substring(0, 3));
        assertFalse(screen.findViewById(R.id.setp).isClickable());
        // A wrong code of the same length: the sent code plus one, modulo 10000, zero-padded to
        // four digits. For example, 1234 becomes "1235" and 9999 becomes "0000".
        code.setText(String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        assertTrue(screen.findViewById(R.id.setp).isClickable());
        screen.findViewById(R.id.setp).performClick();
        AppHost.runUntil(() -> "验证码失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("验证码失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        code.setText(sent);
        screen.findViewById(R.id.setp).performClick();
        // The right code opens RegisterActivity with the phone shown, and the code screen
        // finishes.
        Activity register = AppHost.runUntil(() -> AppHost.front() instanceof RegisterActivity, 10000);
        assertEquals(phone, ((TextView) register.findViewById(R.id.mobile)).getText().toString());
        assertTrue(screen.isFinishing());
    }
}
