/*
 * One test takes a picture with the camera screen and confirms it. Confirming must finish the
 * screen with result code 101 and give the picture's file path and a url extra back in the result
 * intent.
 */
package com.renvivan.b_common.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvivan.b_common.R;
import com.renvivan.b_common.db.shared.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** A tap takes a picture from the device's camera; 确定 hands its file back with code 101. */
    @Test
    public void takenPhotoComesBackAsPath() {
        UserShared.getInstance().logout();  // singletons outlive a test in this JVM
        Activity camera = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class), 300);
        camera.findViewById(R.id.camera_capture).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_confirm_layout).getVisibility());
        camera.findViewById(R.id.camera_confirm).performClick();

        assertTrue(camera.isFinishing());
        // 101 is the code the caller gets back with the picture.
        assertEquals(101, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals("", result.getStringExtra("url"));
        // The path must point to an existing file on disk.
        assertTrue(new File(result.getStringExtra("path")).isFile());
    }
}
