/*
 * Checks the footprint screen for a new account after one check-in is saved for it through the
 * server; the list holds a month header and one visit. The static row and text helpers are reused
 * by other tests in this package. They read a laid-out row through its view holder and read a
 * TextView's text.
 */
package com.renvivan.b_main.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import host.AppHost;
import testutil.Accounts;
import testutil.Peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FootPointActivityTest {

    /** Job 5: the footprints from /ywan/footPoint/list, led by their month's header. */
    @Test
    public void footprints() throws Exception {
        UserEntity member = Accounts.signUp("足迹", "pw123");
        // The save is posted by a fresh Peer client with the member's id as userId, not through
        // the member's own session.
        new Peer().post("/ywan/footPoint/save", "userId", member.getUserId());  // a check-in at the gym
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        FootPointActivity.startFootPointActivity(host);
        Activity foot = AppHost.run(1000);
        RecyclerView list = foot.findViewById(R.id.recyclerView);
        // One check-in gives two items: the month header and the visit under it.
        assertEquals(2, list.getAdapter().getItemCount());
        View header = row(list, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.foot_title).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.foot_content).getVisibility());
        // The header shows this month's number followed by 月, so March gives 3月.
        assertEquals(LocalDate.now().getMonthValue() + "月", text(header, R.id.foot_month));
        assertEquals("次数1次", text(header, R.id.foot_count));
        View visit = row(list, 1);
        assertEquals(View.VISIBLE, visit.findViewById(R.id.foot_content).getVisibility());
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), text(visit, R.id.foot_date));
        // The time reads as two-digit hours and minutes followed by " -- ", with nothing after the
        // separator.
        assertTrue(text(visit, R.id.foot_time).matches("\\d\\d:\\d\\d -- "));
    }

    static View row(RecyclerView list, int position) {
        // Throws when the position is not laid out, because the holder is null then.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
