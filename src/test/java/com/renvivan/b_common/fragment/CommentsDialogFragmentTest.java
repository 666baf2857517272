package com.renvivan.b_common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.luck.picture.lib.config.PictureConfig;
import com.renvivan.b_common.R;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import host.AppHost;
import testutil.Accounts;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsDialogFragmentTest {
    private FragmentActivity host;
    private CommentsDialogFragment sheet;

    /** The sheet as a caller shows it: on a screen with a comments_root, for 哑铃弯举 (video 12). */
    @Before
    public void show() throws Exception {
        Videos.reset();
        Accounts.signUp("评论者", "123456");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(R.id.comments_root);
        host.setContentView(root);
        sheet = CommentsDialogFragment.getInstance(host);
        sheet.show(host.getSupportFragmentManager(), "comments");
        AppHost.run(300);
        sheet.VideoId(12);
        AppHost.runUntil(() -> Videos.text(sheet.getView(), R.id.comments_count).endsWith("条评论"), 10000);
    }

    private RecyclerView list() {
        return sheet.getView().findViewById(R.id.mRecyclerList);
    }

    private int count() {
        String text = Videos.text(sheet.getView(), R.id.comments_count);
        return Integer.parseInt(text.substring(0, text.length() - 3));
    }

    private void publish(String text, int count) {
        AppHost.run(100);
        sheet.mCommEdit.setText(text);
        sheet.mCommentsDialog.findViewById(R.id.comm_publish).performClick();
        AppHost.runUntil(() -> count() == count, 15000);
        assertEquals(count, count());
    }

    /** The list, a comment from the write box, a reply to a row; each reloads the list. */
    @Test
    public void commentAndReply() {
        int before = count();
        sheet.getView().findViewById(R.id.details_edit_text).performClick();
        AppHost.run(300);
        assertTrue(sheet.mCommentsDialog.isShowing());
        publish("弯举别甩", before + 1);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Videos.rows(list()).get(0).performClick();
        assertEquals("回复评论者", sheet.mCommEdit.getHint().toString());
        publish("收到", before + 2);
        assertEquals("收到", Videos.text(Videos.rows(list()).get(0), R.id.comm_recomm_content));
    }

    /**
     * The video button opens the device's media list; a picture from the picker (its result
     * handed on by the host screen, as MainActivity does) goes up to the object store and the
     * comment carries it.
     */
    @Test
    public void pictureCommentAndVideoPicker() throws Exception {
        int before = count();
        sheet.getView().findViewById(R.id.comments_icon).performClick();
        AppHost.run(300);
        sheet.mVideo.performClick();
        ShadowActivity.IntentForResult videos = Videos.takeStarted(host);
        assertEquals(VideoSelectedActivity.class.getName(), videos.intent.getComponent().getClassName());
        assertEquals(4, videos.requestCode);

        sheet.mPicture.performClick();
        ShadowActivity.IntentForResult picker = Videos.takeStarted(host);
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        File picture = new File(host.getCacheDir(), "curl.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommentsDialogFragment.getInstance(host).onActivityResult(picker.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        publish("", before + 1);
        GridView grid = Videos.rows(list()).get(0).findViewById(R.id.comm_gridView_picarr);
        String url = (String) grid.getAdapter().getItem(0);
        assertTrue(url, url.startsWith(Constants.BASE_URL + "/xmai/xmai/replyimg/") && url.endsWith("_curl.png"));
    }
}
