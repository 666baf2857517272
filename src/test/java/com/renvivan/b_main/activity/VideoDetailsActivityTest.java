/*
 * Checks the video details screen under Robolectric: playback, the recommendations list, like,
 * share, text, picture and video comments, the video picker and download. Before each test, open
 * resets the video data, signs up, starts the screen for the seventh video of page 1 and waits for
 * the list to hold ten rows. The comments of the video live inside the last row at position 9, so
 * comments scrolls there before every read. openVideoPicker and pickVideo chain the editor, the
 * picker and its confirmation, and publish types into the editor and taps publish.
 */
package com.renvivan.b_main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.plugin.QmzbVideoPlayer;
import com.renvivan.b_common.plugin.QmzbVideoPlayerManager;
import com.renvivan.b_main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import host.AppHost;
import testutil.Accounts;
import testutil.MediaRows;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    /**
     * Set in open before each test; the helpers read every view through it.
     */
    private VideoDetailsActivity screen;

    /** 杠铃深蹲 of the 增肌 tag, opened as the videos tab's grid opens it. */
    @Before
    public void open() throws Exception {
        Videos.reset();
        Accounts.signUp("练腿", "123456");
        // Index 6 is the seventh video of page 1, and it is passed to the starter together with 1.
        FitnessBean squat = Videos.page(1).get(6);
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailsActivity.startVideoDetailsActivity(tab, squat, 1);
        screen = (VideoDetailsActivity) AppHost.run(300);
        // Ten rows is the full list here; comments depends on position 9 being its last row.
        AppHost.runUntil(() -> list().getAdapter().getItemCount() == 10, 10000);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.comments_list);
    }

    /** The comments under the last recommendation. */
    private RecyclerView comments() {
        // The comment list sits inside row 9, which is laid out only after being scrolled to, so
        // the scroll and the pause must come before the lookup.
        list().scrollToPosition(9);
        AppHost.run(100);
        return list().findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.recycler_comments);
    }

    private void publish(String text) {
        // The pause lets the editor opened just before come up before text is set in it.
        AppHost.run(100);
        ((EditText) screen.findViewById(R.id.comm_edit)).setText(text);
        screen.findViewById(R.id.comm_publish).performClick();
    }

    /** It plays; the recommendations list; like; the share panel; a recommended video opens. */
    @Test
    public void playRecommendationsLikeShare() {
        assertEquals("杠铃深蹲", Videos.text(screen, R.id.details_title));
        assertTrue(QmzbVideoPlayer.isPlaying());
        assertEquals(screen.findViewById(R.id.seek_detail_video), QmzbVideoPlayerManager.getCurrentJzvd());
        // Row 0 of the list shows the same video that is playing.
        assertEquals("杠铃深蹲", Videos.text(list().findViewHolderForAdapterPosition(0).itemView, R.id.video_title));

        screen.findViewById(R.id.video_click_liek).performClick();
        AppHost.runUntil(() -> Videos.text(screen, R.id.video_click_liek).equals("1"), 10000);
        // The like drawable is matched by the resource id the shadow recorded it was made from.
        assertEquals(R.drawable.icon_community_zan_true,
                shadowOf(((TextView) screen.findViewById(R.id.video_click_liek)).getCompoundDrawables()[0]).getCreatedFromResId());

        screen.findViewById(R.id.video_details_share).performClick();
        assertTrue(screen.mShareDialog.isShowing());
        assertEquals("朋友圈", Videos.text(screen.mShareDialog.getWindow().getDecorView(), R.id.comm_Share_friends));
        // The share dialog is dismissed so the next tap reaches the list and not the dialog.
        screen.mShareDialog.dismiss();

        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity next = AppHost.run(500);
        // Tapping row 1 opens a separate details screen, checked both by identity and by its
        // title.
        assertTrue(next != screen);
        assertEquals("标准俯卧撑", Videos.text(next, R.id.details_title));
    }

    /** With no comments "comments" opens the editor; a comment shows under the list, and "comments" then scrolls to it. */
    @Test
    public void commentAndJumpToComments() {
        // The count is read rather than assumed to be zero. It decides what the comments button
        // does: with 0 the editor bottom becomes VISIBLE, otherwise it stays GONE.
        int before = comments().getAdapter().getItemCount();
        screen.findViewById(R.id.video_details_click_comments).performClick();
        assertEquals(before == 0 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.details_edit_bottom).getVisibility());
        screen.findViewById(R.id.details_edit_text).performClick();
        publish("深蹲要蹲到底");
        AppHost.runUntil(() -> comments().getAdapter().getItemCount() == before + 1, 10000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A new comment is placed first, at row 0.
        assertEquals("深蹲要蹲到底", Videos.text(Videos.rows(comments()).get(0), R.id.comm_recomm_content));

        // Back at the top, row 9 can be found again only after the comments button scrolls the
        // list to it; the 1000 ms pause gives that scroll time to finish.
        list().scrollToPosition(0);
        AppHost.run(100);
        AppHost.run(100);
        screen.findViewById(R.id.video_details_click_comments).performClick();
        AppHost.run(1000);
        assertNotNull(list().findViewHolderForAdapterPosition(9));
    }

    /** The device holds one video, and the editor's video button opens the picker on it. */
    private VideoSelectedActivity openVideoPicker() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leg_day.mp4");
        // REPLACE_EXISTING lets the copy succeed when the file is already in the cache directory.
        Files.copy(Path.of("stubs/server/media/video1.mp4"), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MediaRows.hold(video);
        screen.findViewById(R.id.details_edit_text).performClick();
        AppHost.run(100);
        screen.findViewById(R.id.details_comm_video).performClick();
        return (VideoSelectedActivity) AppHost.run(300);
    }

    private void pickVideo() throws Exception {
        VideoSelectedActivity picker = openVideoPicker();
        RecyclerView media = picker.findViewById(R.id.video_recycler);
        // Ticking the checkbox of the only media row selects it, and confirm must then finish the
        // picker with result code 4.
        Videos.rows(media).get(0).findViewById(R.id.cbox).performClick();
        AppHost.run(100);
        AppHost.run(100);
        picker.findViewById(R.id.video_confirm).performClick();
        assertEquals(4, shadowOf(picker).getResultCode());
    }

    /** A local video picked in the device's media list goes up with its cover, and the comment carries both. */
    @Test
    public void videoComment() throws Exception {
        // The same file openVideoPicker writes; its length is compared with the uploaded copy at
        // the end.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leg_day.mp4");
        int before = comments().getAdapter().getItemCount();
        pickVideo();

        publish("腿练完了");
        AppHost.runUntil(() -> comments().getAdapter().getItemCount() == before + 1, 15000);
        RecyclerView comments = comments();
        assertEquals(3 /* video row */, comments.getAdapter().getItemViewType(0));
        assertEquals("腿练完了", Videos.text(Videos.rows(comments).get(0), R.id.comm_recomm_content));
        // The comment is read from the adapter's "vData" field by reflection. Its videos are
        // turned into JSON with Gson so that "vUrl" can be read without depending on the field's
        // type.
        CommentsBean comment = ((List<CommentsBean>) ReflectionHelpers.getField(comments.getAdapter(), "vData")).get(0);
        String url = new Gson().toJsonTree(comment.getVideos()).getAsJsonObject().get("vUrl").getAsString();
        // The URL must be BASE_URL, the path, a number and "_leg_day.mp4". The fetched length
        // equals the local file's length, so the whole video was uploaded.
        assertTrue(url.matches(Constants.BASE_URL + "/xmai/xmai//local/\\d+_leg_day.mp4"));
        assertTrue(Videos.fetch(url).length == video.length());
    }

    /** Backing out of the video picker leaves the screen open with nothing picked. */
    @Test
    public void backOutOfVideoPicker() throws Exception {
        openVideoPicker().onBackPressed();
        assertEquals(screen, AppHost.run(300));
        // Nothing was picked, so the picture list is empty and the picture button can still be
        // clicked.
        assertEquals(0, Videos.rows(screen.findViewById(R.id.picture_recycler)).size());
        assertTrue(screen.findViewById(R.id.details_comm_picture).isClickable());
    }

    /** After a picture comment the video button works again: a video comment follows it. */
    @Test
    public void videoCommentAfterPictureComment() throws Exception {
        int before = comments().getAdapter().getItemCount();
        screen.findViewById(R.id.details_edit_text).performClick();
        AppHost.run(100);
        screen.findViewById(R.id.details_comm_picture).performClick();
        ShadowActivity.IntentForResult gallery = Videos.takeStarted(screen);
        File picture = Videos.picture("squat.png");
        Intent picked = new Intent();
        // One picture is sent as ClipData with a single item, the way the gallery returns it.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(picture)));
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        publish("先发图");
        AppHost.runUntil(() -> comments().getAdapter().getItemCount() == before + 1, 15000);

        // After the picture comment goes out, the video button must be clickable again for the
        // video comment that follows.
        assertTrue(screen.findViewById(R.id.details_comm_video).isClickable());
        pickVideo();
        publish("再发视频");
        AppHost.runUntil(() -> comments().getAdapter().getItemCount() == before + 2, 15000);
        // The later video comment sits above the picture comment, at row 0, and uses the video row
        // type 3.
        assertEquals(3 /* video row */, comments().getAdapter().getItemViewType(0));
        assertEquals("再发视频", Videos.text(Videos.rows(comments()).get(0), R.id.comm_recomm_content));
    }

    /** Download, the storage permission held: the progress ends in 已下载. */
    @Test
    public void download() {
        // The permission is granted before the tap, so no permission answer is delivered here,
        // unlike the list screen's download test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.video_details_down).performClick();
        AppHost.runUntil(() -> "已下载".equals(Videos.text(screen, R.id.down_process)), 10000);
        assertEquals("已下载", Videos.text(screen, R.id.down_process));
        assertTrue(new File(Constants.XMAI_VIDEO_FILE_PATH, "7_video1.mp4").exists());
    }
}
