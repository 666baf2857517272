/*
 * Drives the tag video list screen under Robolectric: playing a video, liking, the comments panel
 * with text, reply and picture comments, the video picker and the download. Before each test, open
 * resets the video data, signs up a fresh account, starts the screen from a bare host activity and
 * waits until the list holds three rows. The helpers all read views through the shared screen
 * field. row scrolls a position into view before reading it, openWriteBox opens a row's empty
 * comments panel and then its write box, and write needs the comments dialog to be open already.
 * Results that arrive later are awaited with AppHost.runUntil and a time limit.
 */
package com.renvivan.b_main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.plugin.QmzbMediaManager;
import com.renvivan.b_common.plugin.QmzbMediaView;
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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import host.AppHost;
import testutil.Accounts;
import testutil.MediaRows;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FitnessActivityTest {
    /**
     * Set in open before each test; every helper and test reads its views through this field.
     */
    private FitnessActivity screen;

    /** The 胸部 list, opened as the videos tab's sub-category grid opens it. */
    @Before
    public void open() throws Exception {
        // Runs before the sign-up and before the screen starts, so whatever it resets is in place
        // before the screen loads its list.
        Videos.reset();
        Accounts.signUp("练胸", "123456");
        // The static starter needs an activity to start from, so a bare Activity that has gone
        // through setup acts as the caller.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        FitnessActivity.startFitnessActivity(tab, "11", "胸部");
        // The screen under test is the activity AppHost.run returns once the start has had 300 ms
        // to run.
        screen = (FitnessActivity) AppHost.run(300);
        // Three rows is this tag's list size, and tests that read row 2 depend on it.
        AppHost.runUntil(() -> list().getAdapter().getItemCount() == 3, 10000);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recycler_view);
    }

    /**
     * findViewHolderForAdapterPosition only finds holders that have been laid out, so the row is
     * scrolled to and given a layout pass first; for a row still off screen the lookup would
     * return null and the itemView read would throw.
     */
    private View row(int position) {
        list().scrollToPosition(position);
        AppHost.run(100);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView comments() {
        return screen.findViewById(R.id.recycler_comments);
    }

    /**
     * Both views belong to mCommentsDialog, so the dialog must already be open, as openWriteBox
     * and the tests arrange, before this is called.
     */
    private void write(String text) {
        ((EditText) screen.mCommentsDialog.findViewById(R.id.comm_edit)).setText(text);
        screen.mCommentsDialog.findViewById(R.id.comm_publish).performClick();
    }

    /**
     * Waits until the "条评论" header shows the count and the adapter holds the same number of rows,
     * because the two can update at different moments; for a count of 1 it waits for "1条评论" and
     * one row. The assertion afterwards makes a wait that ends without a match fail with the
     * header text.
     */
    private void awaitComments(int count) {
        AppHost.runUntil(() -> (count + "条评论").equals(Videos.text(screen, R.id.comments_count))
                && comments().getAdapter().getItemCount() == count, 15000);
        assertEquals(count + "条评论", Videos.text(screen, R.id.comments_count));
    }

    /** Opens the comments of a row whose video has none yet, then the write box on them. */
    private void openWriteBox(int position) {
        row(position).findViewById(R.id.comm_comments).performClick();
        awaitComments(0);
        // The pause lets the opened panel finish loading before its edit text is tapped.
        AppHost.run(300);
        screen.findViewById(R.id.details_edit_text).performClick();
    }

    /** The tag's videos; a tap on a cover plays it in its row; like and unlike move the count. */
    @Test
    public void listPlayAndLike() {
        // The header shows the tag name the screen was started with, and rows 0 and 1 carry the
        // first two videos' titles.
        assertEquals("胸部", Videos.text(screen, R.id.showDraw));
        assertEquals("杠铃卧推", Videos.text(row(0), R.id.comm_normal));
        assertEquals("哑铃飞鸟", Videos.text(row(1), R.id.comm_normal));

        // The player sits inside row 0, and tapping its background view is what starts playback.
        QmzbMediaView player = row(0).findViewById(R.id.seek_detail_video);
        player.mBackground.performClick();
        AppHost.run(300);
        // Playback is checked three ways: the player reports playing, this row's player is the
        // current one, and the media source ends with row 0's file.
        assertTrue(QmzbVideoPlayer.isPlaying());
        assertEquals(player, QmzbVideoPlayerManager.getCurrentJzvd());
        assertTrue(QmzbMediaManager.instance().mediaInterface.currentDataSource.toString().endsWith("/seed/video1.mp4"));

        // The like count is awaited as text, "1" after the first tap and "0" after the second, and
        // each time the drawable must match the count.
        row(1).findViewById(R.id.comm_like).performClick();
        AppHost.runUntil(() -> Videos.text(row(1), R.id.comm_like).equals("1"), 10000);
        assertEquals(R.drawable.icon_community_zan_true, liked(row(1)));
        row(1).findViewById(R.id.comm_like).performClick();
        AppHost.runUntil(() -> Videos.text(row(1), R.id.comm_like).equals("0"), 10000);
        assertEquals(R.drawable.icon_community_zan_false, liked(row(1)));
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable. The shadow reports the resource id
     * that drawable was created from, so tests can compare it with R.drawable ids.
     */
    private static int liked(View row) {
        return shadowOf(((TextView) row.findViewById(R.id.comm_like)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The comments panel: its list, a comment from the write box, and a reply to a row. */
    @Test
    public void commentsPanelCommentAndReply() {
        // The panel is visible as soon as the button is tapped, before its comments have loaded.
        row(2).findViewById(R.id.comm_comments).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fitness_comments).getVisibility());
        awaitComments(0);
        // With no comments, the panel shows no_data_view in place of rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data_view).getVisibility());

        AppHost.run(300);
        screen.findViewById(R.id.details_edit_text).performClick();
        // Tapping the edit text is what opens mCommentsDialog; write below relies on it.
        assertTrue(screen.mCommentsDialog.isShowing());
        write("动作很标准");
        awaitComments(1);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Tapping a comment row turns the next comment into a reply, and the hint becomes "回复"
        // followed by that comment's author, the name signed up in open.
        View first = Videos.rows(comments()).get(0);
        first.performClick();
        assertEquals("回复练胸", ((EditText) screen.mCommentsDialog.findViewById(R.id.comm_edit)).getHint().toString());
        write("谢谢");
        awaitComments(2);
        // The reply is placed first and pushes the earlier comment down to position 1.
        assertEquals("谢谢", Videos.text(Videos.rows(comments()).get(0), R.id.comm_recomm_content));
        assertEquals("动作很标准", Videos.text(Videos.rows(comments()).get(1), R.id.comm_recomm_content));

        // Cancel hides the panel with GONE, not INVISIBLE.
        screen.findViewById(R.id.comments_cancel).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.fitness_comments).getVisibility());
    }

    /**
     * Pictures for a comment come from the picker (two picked, one removed); the comment goes out
     * after the credentials and the upload, with its images, and the list shows it.
     */
    @Test
    public void pictureComment() throws IOException {
        openWriteBox(0);
        screen.mCommentsDialog.findViewById(R.id.details_comm_picture).performClick();
        // The gallery request is taken from the started activities and checked for its action, its
        // image type and its request code, which is the code the screen's result handler is given
        // back.
        ShadowActivity.IntentForResult picker = Videos.takeStarted(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);

        // Two pictures in one result travel as ClipData: the first item comes from newRawUri with
        // an empty label, and the second is added after it.
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(Videos.picture("a.png"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(Videos.picture("b.png"))));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        RecyclerView attached = screen.mCommentsDialog.findViewById(R.id.picture_recycler);
        assertEquals(2, Videos.rows(attached).size());
        // Tapping row 0 removes a.png and leaves b.png, which is why the uploaded URL below must
        // end with "_b.png".
        Videos.rows(attached).get(0).performClick();
        assertEquals(1, Videos.rows(attached).size());

        write("打卡");
        awaitComments(1);
        View row = Videos.rows(comments()).get(0);
        assertEquals("打卡", Videos.text(row, R.id.comm_recomm_content));
        android.widget.GridView grid = row.findViewById(R.id.comm_gridView_picarr);
        assertEquals(1, grid.getAdapter().getCount());
        String url = (String) grid.getAdapter().getItem(0);
        // The URL is passed as the message, so a failure shows the address the comment actually
        // holds.
        assertTrue(url, url.startsWith(Constants.BASE_URL + "/xmai/xmai/replyimg/") && url.endsWith("_b.png"));
        // Fetching the URL shows that the server serves the uploaded picture and that it is not
        // empty.
        assertTrue(Videos.fetch(url).length > 0);
    }

    /**
     * A second visit to the gallery adds its pick to the pictures shown; with both taken out
     * again, the comment goes out as text.
     */
    @Test
    public void pickPicturesTwice() throws IOException {
        openWriteBox(1);
        // Each pass sends a single picture with setData rather than ClipData. The second pick adds
        // to the first instead of replacing it, which gives two rows.
        for (String name : new String[]{"a.png", "b.png"}) {
            screen.mCommentsDialog.findViewById(R.id.details_comm_picture).performClick();
            shadowOf(screen).receiveResult(Videos.takeStarted(screen).intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(Videos.picture(name))));
        }
        RecyclerView attached = screen.mCommentsDialog.findViewById(R.id.picture_recycler);
        assertEquals(2, Videos.rows(attached).size());
        // Once the first tap removes row 0, the other picture moves up to position 0, so two taps
        // on position 0 empty the list.
        Videos.rows(attached).get(0).performClick();
        Videos.rows(attached).get(0).performClick();
        write("只有文字");
        awaitComments(1);
        assertEquals("只有文字", Videos.text(Videos.rows(comments()).get(0), R.id.comm_recomm_content));
    }

    /** A picture comment whose upload fails says so, and the list drops the comment's local copy. */
    @Test
    public void pictureUploadFails() throws IOException {
        openWriteBox(0);
        screen.mCommentsDialog.findViewById(R.id.details_comm_picture).performClick();
        ShadowActivity.IntentForResult picker = Videos.takeStarted(screen);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Videos.picture("c.png"))));
        String server = System.getProperty("xiaomai.server");
        System.setProperty("xiaomai.server", server.replaceAll(":\\d+$", ":9"));  // the object store is out of reach
        try {
            write("打卡");
            AppHost.runUntil(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        } finally {
            // Restored in finally, so the address is back even when the wait throws and later
            // tests reach the real server.
            System.setProperty("xiaomai.server", server);
        }
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        // After the failure the header returns to zero and the list holds no row for the comment
        // that did not go out.
        awaitComments(0);
    }

    /** Backing out of the video picker leaves the tag's screen open with nothing picked. */
    @Test
    public void backOutOfVideoPicker() throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chest_day.mp4");
        // REPLACE_EXISTING lets the copy succeed when the file is already in the cache directory.
        Files.copy(Path.of("stubs/server/media/video1.mp4"), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The copy is handed to MediaRows.hold before the editor's video button opens the picker.
        MediaRows.hold(video);
        row(0).findViewById(R.id.comm_comments).performClick();
        AppHost.run(300);
        screen.findViewById(R.id.details_edit_text).performClick();
        screen.mCommentsDialog.findViewById(R.id.details_comm_video).performClick();
        ((VideoSelectedActivity) AppHost.run(300)).onBackPressed();
        assertEquals(screen, AppHost.run(300));
        // Nothing was picked, so the picture list is empty and the picture button can still be
        // clicked.
        assertEquals(0, Videos.rows(screen.mCommentsDialog.findViewById(R.id.picture_recycler)).size());
        assertTrue(screen.mCommentsDialog.findViewById(R.id.details_comm_picture).isClickable());
    }

    /**
     * Download, from the comments panel of a video: the storage permission is asked and granted,
     * then the progress shows and ends in 已下载; a second tap finds the file there.
     */
    @Test
    public void downloadAfterThePermission() {
        row(0).findViewById(R.id.comm_comments).performClick();
        AppHost.run(300);
        screen.findViewById(R.id.video_details_down).performClick();
        // The first tap only asks for READ_EXTERNAL_STORAGE; no download starts before the answer
        // comes back.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        Videos.takeStarted(screen);  // the host's permission prompt
        // The permission is granted in the shadow application, and then the answer is passed to
        // onRequestPermissionsResult with the request code the screen used, the way a prompt's
        // answer would arrive.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        // Once the progress text reads "已下载", the download button is hidden and the file exists
        // under XMAI_VIDEO_FILE_PATH.
        AppHost.runUntil(() -> "已下载".equals(Videos.text(screen, R.id.down_process)), 10000);
        assertEquals("已下载", Videos.text(screen, R.id.down_process));
        assertEquals(View.GONE, screen.findViewById(R.id.video_details_down).getVisibility());
        assertTrue(new File(Constants.XMAI_VIDEO_FILE_PATH, "1_video1.mp4").exists());

        // performClick runs the listener even though the button is now GONE. The second tap only
        // shows the "已下载" toast and must not write a second file with a doubled extension.
        screen.findViewById(R.id.video_details_down).performClick();
        AppHost.run(500);
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Constants.XMAI_VIDEO_FILE_PATH, "1_video1.mp4.mp4").exists());
    }
}
