package com.renvivan.b_common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.luck.picture.lib.config.PictureConfig;
import com.renvivan.b_common.R;
import com.google.gson.Gson;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.adapter.CommentsAdapter;
import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.entity.comm.CommentsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import testutil.Accounts;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsDialogFragmentTest {
    private ActivityController<FragmentActivity> screen;
    private FragmentActivity host;
    private CommentsDialogFragment sheet;

    /** The sheet as a caller shows it: on a screen with a comments_root, for 哑铃弯举 (video 12). */
    @Before
    public void show() throws Exception {
        Videos.reset();
        Accounts.signUp("评论者", "123456");
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = screen.get();
        sheet = open(host);
        sheet.VideoId(12);
        AppHost.runUntil(() -> Videos.text(sheet.getView(), R.id.comments_count).endsWith("条评论"), 10000);
    }

    /** The sheet as a screen with a comments_root shows it. */
    private static CommentsDialogFragment open(FragmentActivity host) {
        FrameLayout root = new FrameLayout(host);
        root.setId(R.id.comments_root);
        host.setContentView(root);
        CommentsDialogFragment sheet = CommentsDialogFragment.getInstance(host);
        sheet.show(host.getSupportFragmentManager(), "comments");
        AppHost.run(300);
        return sheet;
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

    /** The write box open, a picture (8x8 PNG) picked as the system picker hands it back. */
    private void pick(String name) throws Exception {
        if (!sheet.mCommentsDialog.isShowing()) {
            sheet.getView().findViewById(R.id.comments_icon).performClick();
            AppHost.run(300);
        }
        sheet.mPicture.performClick();
        ShadowActivity.IntentForResult picker = Videos.takeStarted(host);
        sheet.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Videos.picture(name))));
    }

    private RecyclerView picked() {
        return sheet.mCommentsDialog.findViewById(R.id.picture_recycler);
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
        CommentsDialogFragment.getInstance(host).onActivityResult(picker.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Videos.picture("curl.png"))));
        publish("", before + 1);
        GridView grid = Videos.rows(list()).get(0).findViewById(R.id.comm_gridView_picarr);
        String url = (String) grid.getAdapter().getItem(0);
        assertTrue(url, url.startsWith(Constants.BASE_URL + "/xmai/xmai/replyimg/") && url.endsWith("_curl.png"));

        // the next picture comment shows its own picture alone, from the moment it is published
        pick("press.png");
        sheet.mCommEdit.setText("第二张");
        sheet.mCommentsDialog.findViewById(R.id.comm_publish).performClick();
        AppHost.runUntil(() -> "第二张".equals(Videos.text(Videos.rows(list()).get(0), R.id.comm_recomm_content)), 10000);
        grid = Videos.rows(list()).get(0).findViewById(R.id.comm_gridView_picarr);
        assertEquals(1, grid.getAdapter().getCount());
        AppHost.runUntil(() -> count() == before + 2, 15000);
        assertEquals(before + 2, count());
    }

    /** Two picks show each picture once; with both taken out again, the comment goes out as text. */
    @Test
    public void picksAddUpAndTakenOutLeaveText() throws Exception {
        int before = count();
        pick("one.png");
        pick("two.png");
        assertEquals(2, picked().getAdapter().getItemCount());
        Videos.rows(picked()).get(0).performClick();
        Videos.rows(picked()).get(0).performClick();
        assertEquals(0, picked().getAdapter().getItemCount());
        publish("只有文字", before + 1);
        assertEquals("只有文字", Videos.text(Videos.rows(list()).get(0), R.id.comm_recomm_content));
    }

    /** A picture that cannot go up is told as 发布失败, and the list drops the comment it showed. */
    @Test
    public void failedUploadIsTold() throws Exception {
        int before = count();
        pick("lost.png");
        String server = System.getProperty("xiaomai.server");
        // no object store on port 1 of this machine
        System.setProperty("xiaomai.server", server.split(":")[0] + ":1");
        try {
            sheet.mCommEdit.setText("传不上去");
            sheet.mCommentsDialog.findViewById(R.id.comm_publish).performClick();
            AppHost.runUntil(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
        } finally {
            System.setProperty("xiaomai.server", server);
        }
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        AppHost.runUntil(() -> sheet.commentsAdapter.getItemCount() == before, 5000);
        assertEquals(before, sheet.commentsAdapter.getItemCount());
    }

    /**
     * The sheet follows its screen: restored with a rotated screen, it is the one that screen
     * gets, with the write box on it; a screen that ends takes its sheet along, and the next
     * screen gets its own.
     */
    @Test
    public void sheetFollowsItsScreen() {
        FragmentActivity rotated = screen.recreate().get();
        AppHost.run(300);
        CommentsDialogFragment restored = (CommentsDialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("comments");
        assertNotSame(sheet, restored);
        assertSame(restored, CommentsDialogFragment.getInstance(rotated));
        assertSame(rotated, ((ContextThemeWrapper) restored.mCommentsDialog.getContext()).getBaseContext());

        screen.pause().stop().destroy();
        FragmentActivity next = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentsDialogFragment again = open(next);
        assertNotSame(restored, again);
        assertSame(next, ((ContextThemeWrapper) again.mCommentsDialog.getContext()).getBaseContext());
    }

    /** Rows made before the list's listener was set hear it too; with it taken away, a tap does nothing. */
    @Test
    public void rowsMadeBeforeTheListenerHearIt() {
        CommentsAdapter adapter = new CommentsAdapter(host);
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(adapter);
        adapter.setData(List.of(new Gson().fromJson("{\"id\":7,\"username\":\"举铁\",\"content\":\"好\"}", CommentsBean.class)));
        View row = Videos.rows(rows).get(0);
        List<String> heard = new ArrayList<>();
        adapter.setOnItemClickListener((id, name) -> heard.add(id + name));
        row.performClick();
        assertEquals(List.of("7举铁"), heard);
        adapter.setOnItemClickListener(null);
        row.performClick();
        assertEquals(1, heard.size());
    }
}
