/*
 * Checks the settings screen under Robolectric: the cache size and clearing it, the update check
 * with and without a stored download URL, the APK download with its install intent and
 * notification, and logout. Every test signs up first and opens the screen from a bare host
 * activity through open. The update check reads the URL stored under "ISUPLOADURL", so the test
 * writes that key before each tap. installer waits for the next activity started from the
 * application context and consumes it, so each call returns a new start.
 */
package com.renvivan.b_main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_login.activity.VerifyLoginActivity;
import com.renvivan.b_login.login.views.LoginActivity;
import com.renvivan.b_main.R;
import com.renvivan.b_main.main.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Objects;

import host.AppHost;
import testutil.Accounts;
import testutil.Peer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Job 3: the cache size and clearing it; the update check; "update now" downloads and offers the install. */
    @Test
    public void cacheAndUpdate() throws Exception {
        Accounts.signUp("设置", "pw123");
        AppContext app = AppContext.getInstance();
        File cached = new File(app.getCacheDir(), "picture.bin");
        // 4096 zero bytes are written into the cache directory, so the size label has a known
        // value to show.
        Files.write(cached.toPath(), new byte[4096]);
        Activity setting = open();
        TextView size = setting.findViewById(R.id.cacht_view);
        // 4096 bytes divided by 1024 gives 4.00, shown with two decimals as "4.00KB". After
        // clearing, the label reads "0K" and the file is gone.
        assertEquals("4.00KB", size.getText().toString());
        setting.findViewById(R.id.cleancache_layout).performClick();
        AppHost.run(0);
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());

        SharePreferenceUtil share = SharePreferenceUtil.getInstance(setting);
        // With an empty stored URL, the check reports "已是最新版本" and shows no dialog.
        share.setString("ISUPLOADURL", "");
        setting.findViewById(R.id.inspectupdata_layout).performClick();
        AppHost.run(0);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // what MainActivity stores from /app/check/version (it sends version "")
        String url = new Peer().post("/app/check/version", "version", "").getAsJsonObject().get("url").getAsString();
        // Storing the server's URL makes the same tap open the update dialog instead of the toast.
        share.setString("ISUPLOADURL", url);
        setting.findViewById(R.id.inspectupdata_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.main_upload).performClick();
        // The download ends by starting a VIEW intent for the APK type, whose content URI comes
        // from the app's file provider.
        Intent install = installer();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.renvivan.xiaomai.fileprovider", install.getData().getAuthority());
        // The install starts from the application context, not an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that, so the bit must be set.
        assertNotEquals(0, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The downloaded file in external storage must match what the URL serves, byte for byte.
        File apk = new File(Environment.getExternalStorageDirectory(), "industry.apk");
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }

        // the finished notification offers the install again through NotificationBroadCast
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is expected, and the first one is the finished download.
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("下载完成", shadowOf(done).getContentTitle().toString());
        // Sending its content intent must start the installer again for the same URI and remove
        // the notification.
        done.contentIntent.send();
        assertEquals(install.getData(), installer().getData());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /**
     * Job 3: logout clears the saved user and the saved login and opens /login/activity: after
     * another account's SMS-code login, the next start does not log in with the first one's password.
     */
    @Test
    public void logout() throws Exception {
        Accounts.signUp("退出", "pw123");  // saved as a password login saves it
        Activity setting = open();
        setting.findViewById(R.id.setting_login_out).performClick();
        // Logout brings LoginActivity to the front, finishes the settings screen and leaves no
        // stored user.
        assertEquals(LoginActivity.class, AppHost.run(300).getClass());
        assertTrue(setting.isFinishing());
        assertFalse(UserShared.getInstance().isLogin());
        assertNull(UserShared.getInstance().getUserData());

        // A second account, logged in by SMS code, so the restart below shows whether the first
        // account's saved password login still works.
        String coach = "13900000002";
        Activity login = AppHost.launch(new Intent(AppContext.getInstance(), VerifyLoginActivity.class).putExtra("phone", coach), 300);
        login.findViewById(com.renvivan.b_login.R.id.vercode_login).performClick();
        AppHost.run(100);
        // The code is read before it is requested, so the wait below ends only when a new code has
        // been issued, not on one left from earlier.
        String before = Accounts.smsCode(coach);
        login.findViewById(com.renvivan.b_login.R.id.verify_code).performClick();
        AppHost.runUntil(() -> !Objects.equals(before, Accounts.smsCode(coach)), 5000);
        ((EditText) login.findViewById(com.renvivan.b_login.R.id.user_vercode)).setText(Accounts.smsCode(coach));
        AppHost.run(100);
        login.findViewById(com.renvivan.b_login.R.id.login).performClick();
        AppHost.runUntil(login::isFinishing, 10000);
        assertEquals(coach, UserShared.getInstance().getUserData().getMobile());

        // A cold start is allowed to end on either screen, and only then is the choice checked.
        // Reaching MainActivity would mean a saved login was still used.
        AppHost.start(0);
        Activity shown = AppHost.runUntil(() -> AppHost.front() instanceof LoginActivity || AppHost.front() instanceof MainActivity, 15000);
        assertEquals(LoginActivity.class, shown.getClass());
    }

    private static Activity open() {
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        // The static starter is called from a plain host activity, and the settings screen is the
        // activity AppHost.run returns after it.
        SettingActivity.startSettingActivity(host);
        return AppHost.run(300);
    }

    /** The installer the app starts (another app's screen). */
    private static Intent installer() {
        // peekNextStartedActivity waits without consuming the intent, and getNextStartedActivity
        // then takes it, so the next call waits for a new start.
        AppHost.runUntil(() -> shadowOf(AppContext.getInstance()).peekNextStartedActivity() != null, 20000);
        return shadowOf(AppContext.getInstance()).getNextStartedActivity();
    }
}
