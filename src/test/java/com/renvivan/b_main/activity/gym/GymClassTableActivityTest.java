/*
 * Opens the class table from the gym tab and checks the week grid. Seven day-header cells come
 * first, then class cells that hide the day name. The back button finishes the screen.
 */
package com.renvivan.b_main.activity.gym;

import android.view.View;

import com.renvivan.b_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import testutil.MainScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.MainScreen.text;

@RunWith(RobolectricTestRunner.class)
public class GymClassTableActivityTest {

    /** Job 4: the gym tab's 课程表 opens the week grid: a header cell per day (no time), then the classes. */
    @Test
    public void weekGrid() {
        MainScreen.gym().getView().findViewById(R.id.gym_class).performClick();
        // More than eight children are awaited so the seven headers and the class cells at
        // positions 7 and 8 exist before they are read.
        GymClassTableActivity table = (GymClassTableActivity) AppHost.runUntil(() -> AppHost.front() instanceof GymClassTableActivity
                && ((GymClassTableActivity) AppHost.front()).recyclerView.getChildCount() > 8, 10000);
        View monday = table.recyclerView.getChildAt(0);
        assertEquals("周一", text(monday.findViewById(R.id.week_name)));
        // A header cell hides its class layout, so it shows only the day name.
        assertEquals(View.GONE, monday.findViewById(R.id.class_layout).getVisibility());
        assertEquals("周日", text(table.recyclerView.getChildAt(6).findViewById(R.id.week_name)));

        View yoga = table.recyclerView.getChildAt(7);
        assertEquals(View.GONE, yoga.findViewById(R.id.week_name).getVisibility());
        assertEquals("09:00", text(yoga.findViewById(R.id.class_time)));
        assertEquals("瑜伽", text(yoga.findViewById(R.id.class_name)));
        // The cell after the first class is expected to show an empty class name.
        assertEquals("", text(table.recyclerView.getChildAt(8).findViewById(R.id.class_name)));

        table.findViewById(R.id.showDraw).performClick();
        AppHost.run(0);
        assertTrue(table.isFinishing());
    }
}
