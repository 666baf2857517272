/*
 * Drives the gym tab's coach button as a signed-up member. It checks the coach list, the extras
 * handed to the page that a coach row opens, and that the list's back button finishes the screen.
 * Every step shares one CoachActivity instance, so the list must be loaded before its rows are
 * read, and the opened page must be finished before back is pressed.
 */
package com.renvivan.b_main.activity.gym;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvivan.b_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import testutil.Accounts;
import testutil.MainScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.MainScreen.text;

@RunWith(RobolectricTestRunner.class)
public class CoachActivityTest {

    /** Job 3: the gym tab's 教练 opens the coaches; a tap opens the coach's user page (not a contact: 2); back closes. */
    @Test
    public void coachesAndCoachPage() throws Exception {
        Accounts.signUp("健身者", "123456");
        MainScreen.gym().getView().findViewById(R.id.gym_coach).performClick();
        // The wait needs both conditions: the coach screen in front and exactly three rows laid
        // out, so the rows exist before they are read.
        CoachActivity coaches = (CoachActivity) AppHost.runUntil(() -> AppHost.front() instanceof CoachActivity
                && ((CoachActivity) AppHost.front()).recyclerView.getChildCount() == 3, 10000);
        View first = coaches.recyclerView.getChildAt(0);
        assertEquals("李教练", text(first.findViewById(R.id.member_name)));
        assertEquals("王教练", text(coaches.recyclerView.getChildAt(1).findViewById(R.id.member_name)));

        first.performClick();
        // Any activity other than the coach list counts as the opened page.
        Activity page = AppHost.runUntil(() -> AppHost.front() != coaches, 10000);
        Intent intent = page.getIntent();
        assertEquals("李教练", intent.getStringExtra("userName"));
        // Only the form of the id is checked here: one or more digits.
        assertTrue(intent.getStringExtra("userId").matches("\\d+"));
        assertTrue(intent.getStringExtra("userIcon").endsWith("coach1.png"));
        assertEquals(2, intent.getIntExtra("status", 0));

        page.finish();
        coaches.findViewById(R.id.showDraw).performClick();
        AppHost.run(0);
        assertTrue(coaches.isFinishing());
    }
}
