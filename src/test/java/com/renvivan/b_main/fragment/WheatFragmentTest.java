/*
 * Robolectric tests for the videos tab: tag tabs, each tag's page of sub-categories and videos,
 * cursor paging, and the screens that rows open. Setup resets the Videos test data, signs up,
 * opens the tab, and waits up to 15 s until the first page's video grid shows 10 titles. Each page
 * is a child fragment whose recycler_view holds row 0, the sub-category grid, and row 1, the video
 * grid, each with its own nested recycler_view. The helpers return null or an empty list while a
 * page or row is not built yet, so runUntil can keep polling them.
 */
package com.renvivan.b_main.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.FitnessActivity;
import com.renvivan.b_main.activity.VideoDetailsActivity;
import com.renvivan.b_main.adapter.FitnessAdapter;
import com.renvivan.b_main.entity.FitnessMenuBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import testutil.MainScreen;
import testutil.Accounts;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WheatFragmentTest {
    private WheatFragment wheat;

    /** The videos tab of the main screen. */
    @Before
    public void open() throws Exception {
        Videos.reset();
        Accounts.signUp("看视频", "123456");
        wheat = MainScreen.tab(MainScreen.open(), R.id.main_wheat, WheatFragment.class);
        AppHost.runUntil(() -> titles(page(0)).size() == 10, 15000);
    }

    private List<String> tabs() {
        // Child 0 of the tab layout is taken as the strip, and each of its children is read as a
        // TextView holding one tab's title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) wheat.getView().findViewById(R.id.wheat_tabLayout)).getChildAt(0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return tabs;
    }

    private RecyclerView page(int position) {
        List<android.support.v4.app.Fragment> pages = wheat.getChildFragmentManager().getFragments();
        // Null is returned while the page fragment does not exist or has no view yet, which lets
        // the tests poll page(1) before that page has been created.
        return pages.size() <= position || pages.get(position).getView() == null ? null
                : pages.get(position).getView().findViewById(R.id.recycler_view);
    }

    /** The page's row at the position (0 the sub-category grid, 1 the video grid): the grid inside. */
    private RecyclerView grid(RecyclerView page, int position) {
        RecyclerView.ViewHolder row = page == null ? null : page.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView.findViewById(R.id.recycler_view);
    }

    private List<String> titles(RecyclerView page) {
        List<String> titles = new ArrayList<>();
        RecyclerView grid = grid(page, 1);
        // Only laid-out children of the video grid are read, and a missing grid yields an empty
        // list.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            titles.add(Videos.text(grid.getChildAt(i), R.id.fit_title));
        }
        return titles;
    }

    /** Tags as tabs; the first tag's page pulls 10 videos, and scrolling to its end loads the rest after the cursor. */
    @Test
    public void tabsAndPagingAfterTheCursor() {
        assertEquals(List.of("增肌", "减脂", "瑜伽"), tabs());
        RecyclerView page = page(0);
        assertEquals("杠铃卧推", titles(page).get(0));

        Videos.scrollToEnd(page);
        // Thirteen titles means the first 10 videos plus the 3 loaded after the cursor, kept in
        // server order.
        AppHost.runUntil(() -> titles(page).size() == 13, 15000);
        assertEquals(List.of("杠铃卧推", "哑铃飞鸟", "标准俯卧撑", "引体向上", "杠铃划船", "高位下拉", "杠铃深蹲",
                "箭步蹲", "硬拉", "哑铃推肩", "侧平举", "哑铃弯举", "绳索下压"), titles(page));

        // the last page was short: at the end the footer says there is no more
        Videos.scrollToEnd(page);
        AppHost.run(500);
        // The footer belongs to the HeaderAndFooterRecyclerViewAdapter wrapper, not to the inner
        // adapter.
        View footer = ((HeaderAndFooterRecyclerViewAdapter) page.getAdapter()).getFooterView();
        assertEquals("没有更多了", Videos.text(footer, R.id.loading_footer_text));
    }

    /** A tap on another tab shows that tag's videos (the page learns its tag from the posted FitnessEvent). */
    @Test
    public void anotherTabShowsItsTag() {
        ViewGroup strip = (ViewGroup) ((ViewGroup) wheat.getView().findViewById(R.id.wheat_tabLayout)).getChildAt(0);
        // Clicking the second tab must also move the ViewPager to item 1.
        strip.getChildAt(1).performClick();
        AppHost.runUntil(() -> !titles(page(1)).isEmpty(), 15000);
        assertEquals(1, ((ViewPager) wheat.getView().findViewById(R.id.wheat_viewpager)).getCurrentItem());
        assertEquals("慢跑热身", titles(page(1)).get(0));
    }

    /** The sub-category grid opens that sub-tag's list; a video opens its details. */
    @Test
    public void subCategoryAndVideoOpenTheirScreens() {
        RecyclerView page = page(0);
        // The first child of the sub-category grid is the first sub-tag, and the FitnessActivity
        // it opens must show that sub-tag in showDraw.
        View chest = grid(page, 0).getChildAt(0);
        assertEquals("胸部", Videos.text(chest, R.id.menu_fitness));
        chest.performClick();
        Activity list = AppHost.run(500);
        assertTrue(list instanceof FitnessActivity);
        assertEquals("胸部", Videos.text(list.getWindow().getDecorView(), R.id.showDraw));

        // Child 1 of the video grid is the second video, so its details page must show that
        // video's title.
        grid(page, 1).getChildAt(1).performClick();
        Activity details = AppHost.run(500);
        assertTrue(details instanceof VideoDetailsActivity);
        assertEquals("哑铃飞鸟", Videos.text(details.getWindow().getDecorView(), R.id.details_title));
    }

    /** The sub-category row is laid out for any number of entries, and shows with no videos too. */
    @Test
    public void subCategoryRowOfAnySizeAndWithNoVideos() {
        RecyclerView page = page(0);
        // The FitnessAdapter is unwrapped from the header and footer adapter so its data can be
        // set directly.
        FitnessAdapter adapter = (FitnessAdapter) ((HeaderAndFooterRecyclerViewAdapter) page.getAdapter()).getInnerAdapter();
        List<FitnessMenuBean> four = new ArrayList<>();
        for (String name : List.of("胸部", "背部", "腿部", "肩部")) {
            FitnessMenuBean entry = new FitnessMenuBean();
            entry.setName(name);
            four.add(entry);
        }
        adapter.setData(Videos.page(1), four, 1);
        AppHost.run(100);
        // Four entries must give four laid-out cells in the sub-category grid.
        assertEquals(4, grid(page, 0).getChildCount());
        adapter.setData(new ArrayList<>(), four, 1);
        AppHost.run(100);
        // The sub-category row must keep its four cells even when the video list is empty.
        assertEquals(4, grid(page, 0).getChildCount());
    }
}
