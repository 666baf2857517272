/*
 * Checks the downloads screen in two ways. The first test opens it with nothing saved, sees the
 * empty view and closes it. The second downloads two videos one after another through DownloadUtil
 * and checks the screen lists them by file name. The listener records VideoDownEvent statuses on
 * the main thread, so each download can be awaited until COMPLETE. Teardown unregisters it.
 */
package com.renvivan.b_main.activity;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivan.b_common.entity.DownStatus;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.utils.DownloadUtil;
import com.renvivan.b_main.R;
import com.renvivan.b_main.ottoEvent.VideoDownEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {
    private final List<DownStatus> heard = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(VideoDownEvent event) {
        heard.add(event.getDownStatus());
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** The downloads screen opens through its public start, with nothing saved says 暂无下载, and closes from its back button. */
    @Test
    public void opensEmptyAndCloses() {
        // Videos.reset is called first, so the screen starts with nothing saved, as the empty-view
        // assertions require.
        Videos.reset();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DownActivity.startDownActivity(caller);
        Activity screen = AppHost.run(300);
        assertTrue(screen instanceof DownActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data_view).getVisibility());
        assertEquals("暂无下载", Videos.text(screen, R.id.no_data_view));
        // A short run before the back tap lets the screen settle. The tap then finishes the screen
        // at once.
        AppHost.run(100);
        screen.findViewById(R.id.showdraw).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Two videos of the 肩部 tag, downloaded one after the other, are listed by their file names. */
    @Test
    public void listsFinishedDownloads() {
        Videos.reset();
        List<FitnessBean> videos = Videos.page(14);
        EventBus.getDefault().register(this);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Each download is awaited until COMPLETE before the next starts. Clearing the list first
        // keeps the previous video's COMPLETE from ending the wait early.
        for (FitnessBean video : videos) {
            heard.clear();
            DownloadUtil.downloadCallMedia(caller, video);
            AppHost.runUntil(() -> heard.contains(DownStatus.COMPLETE), 10000);
        }

        DownActivity.startDownActivity(caller);
        Activity screen = AppHost.run(300);
        List<View> rows = Videos.rows((RecyclerView) screen.findViewById(R.id.recycler_view));
        // Exactly two rows, one per downloaded video, in download order.
        assertEquals(2, rows.size());
        for (int i = 0; i < 2; i++) {
            // The listed name is the video id, an underscore and the URL's last path segment. For
            // example, id 5 with a URL ending in video1.mp4 gives "5_video1.mp4", the same form as
            // the saved file.
            String name = videos.get(i).getId() + "_" + Uri.parse(videos.get(i).getFileUrl()).getLastPathSegment();
            assertEquals(name, Videos.text(rows.get(i), R.id.down_name));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.no_data_view).getVisibility());
    }
}
