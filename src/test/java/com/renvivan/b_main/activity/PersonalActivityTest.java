/*
 * Checks the profile screen's two jobs under Robolectric: replacing the avatar through the gallery
 * and crop screens, and editing the nickname, number and area through the input screen. Both tests
 * sign up first and open the screen from a bare host activity through open. Each field edit goes
 * through edit, which types a value and taps save, and then through saved, which waits for the
 * input screen to finish and reads the stored user back from UserShared.
 */
package com.renvivan.b_main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.R;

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
import java.util.function.Function;

import host.AppHost;
import testutil.Accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /** Job 2: a new avatar from the gallery, cropped, uploaded to the object store and saved with /app/ywan/update. */
    @Test
    public void avatar() throws Exception {
        // The user returned by the sign-up is kept so its icon URL can be compared with the one
        // stored after the upload.
        UserEntity before = Accounts.signUp("头像", "pw123");
        Activity personal = open();
        personal.findViewById(R.id.roundImageView).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(com.renvivan.b_common.R.id.action_sheet_items)).getChildAt(0).performClick();
        Intent pick = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked picture is placed under external storage; Files.copy with no options throws
        // if mine.png already exists there.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/mine.png");
        picture.getParentFile().mkdirs();
        Files.copy(Path.of("stubs/server/media/avatar.png"), picture.toPath());
        // Delivering the gallery result brings up the crop screen, which AppHost.run returns.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity crop = AppHost.run(300);
        crop.findViewById(com.renvivan.b_common.R.id.portrait_use).performClick();
        // The crop screen's result intent carries the cropped file's path in "picturePath", and
        // that file, not the original picture, is what gets compared below.
        Intent cropped = shadowOf(crop).getResultIntent();
        AppHost.runUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()), 20000);

        UserEntity after = UserShared.getInstance().getUserData();
        assertNotEquals(before.getUserIcon(), after.getUserIcon());
        assertEquals("头像", after.getUsername());
        // The bytes served at the new icon URL must equal the cropped file byte for byte.
        try (InputStream served = new URL(after.getUserIcon()).openStream()) {
            assertArrayEquals(Files.readAllBytes(Path.of(cropped.getStringExtra("picturePath"))), served.readAllBytes());
        }
    }

    /** Job 2: the profile; nickname, number and area edited in InfoInputActivity and saved with /app/ywan/update, and shown on return. */
    @Test
    public void editFields() throws Exception {
        UserEntity me = Accounts.signUp("旧名", "pw123");
        Activity personal = open();
        assertEquals("旧名", text(personal, R.id.per_nickname_view));
        assertEquals(me.getUserNumber(), text(personal, R.id.per_ywan_number_view));

        // With an empty value, save only shows the "请输入" toast. The input screen stays open, so
        // the test finishes it itself before the next edit.
        edit(personal, R.id.per_nickname, "设置昵称", "").finish();
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        // "n" followed by at most nine digits of nanoTime, so the number is unlikely to match one
        // taken in an earlier run.
        String number = "n" + System.nanoTime() % 1_000_000_000L;
        saved(edit(personal, R.id.per_nickname, "设置昵称", "新名"), UserEntity::getUsername, "新名");
        saved(edit(personal, R.id.per_ywan_number, "设置衣万号", number), UserEntity::getUserNumber, number);
        saved(edit(personal, R.id.per_area, "设置地区", "北京"), UserEntity::getArea, "北京");
        UserEntity user = UserShared.getInstance().getUserData();
        assertEquals("新名", user.getUsername());
        assertEquals(number, user.getUserNumber());
        // The pause lets the profile screen refresh after the input screens close, before its
        // labels are read.
        AppHost.run(300);
        assertEquals("新名", text(personal, R.id.per_nickname_view));
        assertEquals("北京", text(personal, R.id.per_area_view));
    }

    private static Activity open() {
        // A plain Activity launched through AppHost acts as the caller that the static starter
        // needs.
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        PersonalActivity.startPerDataActivity(host);
        return AppHost.run(300);
    }

    /** Taps a row, checks the input screen's title and types the value, then saves. */
    private static Activity edit(Activity personal, int row, String title, String value) {
        personal.findViewById(row).performClick();
        Activity input = AppHost.run(300);
        assertEquals(title, text(input, R.id.input_title));
        ((EditText) input.findViewById(R.id.info_input)).setText(value);
        input.findViewById(R.id.editor).performClick();
        AppHost.run(0);
        return input;
    }

    private static void saved(Activity input, Function<UserEntity, String> field, String value) {
        // The save counts as done only when the input screen is finishing, the "更新成功" toast has
        // shown and the stored user holds the value read by field.
        AppHost.runUntil(input::isFinishing, 20000);
        assertTrue(input.isFinishing());
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(value, field.apply(UserShared.getInstance().getUserData()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
