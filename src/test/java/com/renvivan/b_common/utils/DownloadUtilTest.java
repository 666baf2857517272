package com.renvivan.b_common.utils;

import android.app.Activity;

import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.entity.DownStatus;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_main.ottoEvent.VideoDownEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    private final List<VideoDownEvent> heard = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(VideoDownEvent event) {
        heard.add(event);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private List<DownStatus> states() {
        List<DownStatus> states = new ArrayList<>();
        for (VideoDownEvent event : heard) {
            states.add(event.getDownStatus());
        }
        return states;
    }

    /**
     * The video service downloads into the video folder, reporting progress then completion with
     * the file's path; the picture service brings the cover beside it; a video already there is
     * reported as FAILURE (the screens say 已下载).
     */
    @Test
    public void videoAndCoverDownloadWithTheirStates() {
        FitnessBean rowing = Videos.page(12).get(1);
        EventBus.getDefault().register(this);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        DownloadUtil.downloadCallMedia(screen, rowing);
        AppHost.runUntil(() -> states().contains(DownStatus.SET), 10000);
        File video = new File(Constants.XMAI_VIDEO_FILE_PATH, "5_video1.mp4");
        // progress as the bytes arrive (how many notices depends on the reads), then completion
        int done = states().indexOf(DownStatus.COMPLETE);
        assertTrue(done > 0 && states().subList(0, done).stream().allMatch(DownStatus.DOWN::equals));
        assertEquals(100, heard.get(done - 1).getProcess());
        assertEquals(List.of(DownStatus.COMPLETE, DownStatus.SET), states().subList(done, states().size()));
        assertEquals(video.getPath(), heard.get(done).getVideoPath());
        assertEquals(1855, video.length());
        assertFalse(new File(video.getPath() + ".mp4").exists());
        AppHost.runUntil(() -> new File(Constants.XMAI_PICTURE_FILE_PATH, "5_cover1.png").length() == 156, 5000);
        assertTrue(new File(Constants.XMAI_PICTURE_FILE_PATH, "5_cover1.png").exists());

        heard.clear();
        DownloadUtil.downloadCallMedia(screen, rowing);
        AppHost.runUntil(() -> !heard.isEmpty(), 5000);
        assertEquals(List.of(DownStatus.FAILURE), states());
    }
}
