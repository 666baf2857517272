/*
 * Starts two screens from a bare host activity through their public starts and reads the lists
 * they show. One is the glories of the coach account logged in by Coach.logIn; the other is the
 * country list. Both reuse the row and text helpers of FootPointActivityTest.
 */
package com.renvivan.b_main.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import host.AppHost;
import testutil.Coach;

import static com.renvivan.b_main.activity.mine.FootPointActivityTest.row;
import static com.renvivan.b_main.activity.mine.FootPointActivityTest.text;
import static org.junit.Assert.assertEquals;

/** Job 7: screens that nothing in the tree opens, through their public starts. */
@RunWith(RobolectricTestRunner.class)
public class GloryActivityTest {

    /** A coach's glories from /ywan/coach/glory/list. */
    @Test
    public void glories() {
        Coach.logIn();
        GloryActivity.startGloryActivity(host());
        RecyclerView list = AppHost.run(1000).findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(text(row(list, i), R.id.reward_name));
        }
        // Every item is read in adapter order and must match these three names exactly.
        assertEquals(List.of("瑜伽联盟认证导师", "普拉提认证教练", "马拉松完赛"), shown);
    }

    /** The country list, by Chinese name. */
    @Test
    public void areas() {
        AreaActivity.startAreaActivity(host());
        RecyclerView list = AppHost.run(1000).findViewById(R.id.recyclerView);
        // There is one item per ISO country code known to Locale, in the same order, so the index
        // of CN is China's row.
        assertEquals(Locale.getISOCountries().length, list.getAdapter().getItemCount());
        int china = List.of(Locale.getISOCountries()).indexOf("CN");
        // China's row may lie beyond the rows first laid out, so the list is scrolled there before
        // its holder is read.
        list.scrollToPosition(china);
        AppHost.run(0);
        assertEquals("中国", text(row(list, china), R.id.area_country));
    }

    private static Activity host() {
        // A bare Activity, launched with an intent on the app context, gives each screen something
        // to start from.
        return AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
    }
}
