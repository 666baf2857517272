package com.renvivan.b_main.activity;

import android.app.Activity;

import com.renvivan.b_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import testutil.Videos;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    /** The downloads screen opens through its public start and closes from its back button. */
    @Test
    public void opensAndCloses() {
        Videos.reset();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DownActivity.startDownActivity(caller);
        Activity screen = AppHost.run(300);
        assertTrue(screen instanceof DownActivity);
        AppHost.run(100);
        screen.findViewById(R.id.showdraw).performClick();
        assertTrue(screen.isFinishing());
    }
}
