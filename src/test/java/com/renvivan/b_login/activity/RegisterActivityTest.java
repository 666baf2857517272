/*
 * Registers new phones on the registration screen and checks what is stored afterwards. Each test
 * launches the screen with a phone in the intent. registerAs fills in a name and password, taps
 * register, waits for the screen to finish and returns the stored user. The avatar path goes
 * through an action-sheet pick, a shadowed gallery result and the crop screen, then compares the
 * served icon with the cropped file. Teardown logs the user out, so stored user data does not
 * carry over between tests.
 */
package com.renvivan.b_login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_login.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import host.AppHost;
import testutil.Accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * A fresh phone per test instance, so registration is not refused as a duplicate.
     */
    private final String phone = Accounts.newPhone();
    private Activity register;

    @After
    public void logOut() {
        UserShared.getInstance().logout();
    }

    /** Job 4 without an avatar: name and password are needed; the user is saved and the screen closes. */
    @Test
    public void registerWithoutAvatar() {
        // With only a password and no name, the click gives the 请输入 toast and nothing is
        // registered.
        open();
        ((EditText) register.findViewById(R.id.user_password)).setText("pw123");
        register.findViewById(R.id.register).performClick();
        AppHost.run(100);
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());

        UserEntity user = registerAs("小麦");
        assertEquals(phone, user.getMobile());
        // Registration also stores the phone and password under these keys.
        SharePreferenceUtil share = SharePreferenceUtil.getInstance(register);
        assertEquals(phone, share.getString("YWANMOBILE"));
        assertEquals("pw123", share.getString("YWANADMINE"));
        // A running MqttService shows that registration went on to start messaging.
        assertNotNull(AppHost.service(MqttService.class));
    }

    /** Job 4 with an avatar: gallery pick, crop, upload to the object store, then registration. */
    @Test
    public void registerWithAvatar() throws Exception {
        open();
        // The avatar control opens an action sheet. Its first item starts an ACTION_PICK intent,
        // which is captured here instead of opening a gallery.
        register.findViewById(R.id.add_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(com.renvivan.b_common.R.id.action_sheet_items)).getChildAt(0).performClick();
        Intent pick = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real image is copied into external storage and returned as a file Uri in the pick
        // result.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/avatar.png");
        picture.getParentFile().mkdirs();
        Files.copy(Path.of("stubs/server/media/avatar.png"), picture.toPath());
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // AppHost.run returns the activity in front, here the crop screen opened by the pick
        // result.
        Activity crop = AppHost.run(300);
        crop.findViewById(com.renvivan.b_common.R.id.portrait_use).performClick();
        // The crop screen's result carries picturePath, the cropped file that the upload is later
        // checked against.
        Intent cropped = shadowOf(crop).getResultIntent();
        AppHost.run(100);
        assertEquals(View.VISIBLE, register.findViewById(R.id.roundImageView).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.add_view).getVisibility());

        UserEntity user = registerAs("小麦头像");
        // The bytes served at the user's icon URL must equal the cropped file, so the upload sent
        // the crop and not the original picture.
        try (InputStream served = new URL(user.getUserIcon()).openStream()) {
            assertArrayEquals(Files.readAllBytes(Path.of(cropped.getStringExtra("picturePath"))), served.readAllBytes());
        }
    }

    /** Job 4 refused by the server (the phone has an account by now): the wait ends with 注册失败. */
    @Test
    public void refusedRegistrationEndsTheWait() {
        // This number already has an account, so the server refuses the registration.
        register = AppHost.launch(new Intent(AppContext.getInstance(), RegisterActivity.class).putExtra("phone", "13900000001"), 300);
        ((EditText) register.findViewById(R.id.user_name)).setText("小麦");
        ((EditText) register.findViewById(R.id.user_password)).setText("pw123");
        register.findViewById(R.id.register).performClick();
        // The dialog taken right after the click is the wait dialog. The test requires it to close
        // on refusal, with a 注册失败 toast and the screen left open.
        Dialog wait = ShadowDialog.getLatestDialog();
        AppHost.runUntil(() -> !wait.isShowing(), 10000);
        assertFalse(wait.isShowing());
        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    private void open() {
        register = AppHost.launch(new Intent(AppContext.getInstance(), RegisterActivity.class).putExtra("phone", phone), 300);
    }

    private UserEntity registerAs(String name) {
        ((EditText) register.findViewById(R.id.user_name)).setText(name);
        ((EditText) register.findViewById(R.id.user_password)).setText("pw123");
        register.findViewById(R.id.register).performClick();
        // Waits up to 20 seconds, since the avatar path includes an upload before registration.
        AppHost.runUntil(register::isFinishing, 20000);
        assertTrue(register.isFinishing());
        UserEntity user = UserShared.getInstance().getUserData();
        assertFalse(UserShared.getInstance().getUserId().isEmpty());
        assertEquals(name, user.getUsername());
        return user;
    }
}
