/*
 * Checks the week and month ranking screens reached from the gym tab. Before each test a second
 * account makes one check-in through the server, so it appears in both rankings. open taps a gym
 * button and waits for a filled list, and row scrolls to the end and searches the laid-out rows by
 * name. monthRow, picked and tap drive the month picker, whose rows are told apart by background
 * colour. The month test depends on call order: the picker must be open before a row is picked,
 * and each pick hides it again.
 */
package com.renvivan.b_main.activity.gym;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvivan.b_common.utils.time.TimeFormatUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.fragment.GymFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import testutil.Accounts;
import testutil.MainScreen;
import testutil.Peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.MainScreen.text;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    /**
     * The second account; ranked rows are checked against its name and id.
     */
    private Peer other;
    private GymFragment gym;

    /** Another member has checked in today, so he is ranked in this week and this month. */
    @Before
    public void memberCheckedIn() throws Exception {
        Accounts.signUp("健身者", "123456");
        // The suffix of System.nanoTime() % 100000 lies in 0 to 99999, so a repeated sign-up under
        // the same name is unlikely.
        other = Peer.signUp("路人" + System.nanoTime() % 100000);
        // This save is the one check-in that gives the peer a count of 1 in the week ranking.
        other.post("/ywan/footPoint/save");
        gym = MainScreen.gym();
    }

    private RankingActivity open(int button) {
        gym.getView().findViewById(button).performClick();
        // The wait is for at least one adapter item, not only for the screen to be in front, so
        // rows can be searched at once.
        return (RankingActivity) AppHost.runUntil(() -> AppHost.front() instanceof RankingActivity
                && ((RankingActivity) AppHost.front()).recyclerView.getAdapter().getItemCount() > 0, 10000);
    }

    /** The row of the given name (the newest ranked are last), or null. */
    private static View row(RecyclerView list, String name) {
        // Only laid-out rows are children, so the list is scrolled to its last item first to bring
        // the newest ranked, at the end, into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i).findViewById(R.id.ranking_name)))) {
                return list.getChildAt(i);
            }
        }
        // Null when no laid-out row carries the name, as the month test expects after switching to
        // an empty month.
        return null;
    }

    /** Job 5: 周榜 with its reward and punishment lines and no month picker; a tap opens the ranked user's page. */
    @Test
    public void weekRankingOpensUserPage() {
        RankingActivity ranking = open(R.id.gym_week);
        assertEquals("周榜", text(ranking.week_month));
        assertEquals(View.GONE, ranking.month_select.getVisibility());
        assertEquals("榜首奖励私教课一节", text(ranking.rewrd_view));
        assertEquals("末位加练俯卧撑五十个", text(ranking.pubish_view));
        View mine = row(ranking.recyclerView, other.username);
        assertEquals("1", text(mine.findViewById(R.id.ranking_count)));

        mine.performClick();
        Activity page = AppHost.runUntil(() -> AppHost.front() != ranking, 10000);
        assertEquals(other.userId, page.getIntent().getStringExtra("userId"));
        assertEquals(2, page.getIntent().getIntExtra("status", 0));
    }

    /**
     * Job 5: 月榜 of this month; the picker opens on a tap, a touch outside hides it, the next tap
     * opens it again, and a picked month is shown and loaded.
     */
    @Test
    public void monthRankingAndPicker() {
        RankingActivity ranking = open(R.id.gym_month);
        // The first two characters of the formatted month are parsed as the month number: a result
        // starting with 03 gives 3, which the picker shows without the leading zero.
        int month = Integer.parseInt(TimeFormatUtils.toMonth(System.currentTimeMillis()).substring(0, 2));
        assertEquals("月榜", text(ranking.week_month));
        assertEquals(String.valueOf(month), text(ranking.month_select));
        assertEquals(other.username, text(row(ranking.recyclerView, other.username).findViewById(R.id.ranking_name)));

        tap(ranking.month_select);
        assertEquals(View.VISIBLE, ranking.select_recycler.getVisibility());
        int[] at = new int[2];
        ranking.rewrd_view.getLocationOnScreen(at);
        // A down and an up five pixels inside the reward line, outside the picker, are what hide
        // the picker.
        ranking.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        ranking.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        assertEquals(View.GONE, ranking.select_recycler.getVisibility());
        tap(ranking.month_select);
        assertEquals(View.VISIBLE, ranking.select_recycler.getVisibility());

        // Picks the month after the current one and wraps December to January: month 12 gives 12 %
        // 12 + 1 = 1, and month 5 gives 6. The picker position is the month minus one.
        int picked = month % 12 + 1;
        ranking.select_recycler.scrollToPosition(picked - 1);
        AppHost.run(100);
        // The row is fetched through its view holder after scrolling, because a holder exists only
        // for laid-out positions.
        ranking.select_recycler.findViewHolderForAdapterPosition(picked - 1).itemView.performClick();
        assertEquals(View.GONE, ranking.select_recycler.getVisibility());
        assertEquals(String.valueOf(picked), text(ranking.month_select));
        // The next month has no check-ins, so its reload is awaited as an empty adapter.
        AppHost.runUntil(() -> ranking.recyclerView.getAdapter().getItemCount() == 0, 10000);
        assertNull(row(ranking.recyclerView, other.username));
        tap(ranking.month_select);
        assertEquals(View.VISIBLE, ranking.select_recycler.getVisibility());

        // the month picked before is coloured; after another pick only that one is
        assertTrue(picked(ranking, picked - 1));
        // Picks the current month again, at position month minus one.
        monthRow(ranking, month - 1).performClick();
        tap(ranking.month_select);
        assertTrue(picked(ranking, month - 1));
        assertFalse(picked(ranking, picked - 1));
    }

    private static View monthRow(RankingActivity ranking, int position) {
        ranking.select_recycler.scrollToPosition(position);
        AppHost.run(100);
        return ranking.select_recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean picked(RankingActivity ranking, int position) {
        View row = monthRow(ranking, position);
        // A row counts as picked only when its background is a plain colour equal to the month
        // colour resource; any other drawable counts as not picked.
        return row.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row.getBackground()).getColor() == ranking.getResources().getColor(R.color.month);
    }

    private static void tap(View view) {
        view.performClick();
        // The short run after the click lets its effect on visibility show before the next check.
        AppHost.run(100);
    }
}
