/*
 * Tests a coach's weekly class table: two tests run the screen against the live server, and one
 * drives the adapter alone. The server tests find the coach by phone, read the table list from the
 * API, start the screen from a blank activity and compare its cells with that list. Booking a free
 * slot is then checked twice: on the server, and by the 已约 toast when the same cell is tapped
 * again. The adapter test feeds one slot that is already booked and checks that it is drawn and
 * handled as booked.
 */
package com.renvivan.b_common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.R;
import com.renvivan.b_common.adapter.ClassTableAdapter;
import com.renvivan.b_common.entity.user.ClassTableEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import testutil.Accounts;
import testutil.Coach;
import testutil.Peer;
import testutil.Videos;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassTableActivityTest {

    /** Job 4: a member opens a coach's table (as the coach's page does), books an open slot, and it shows 已约. */
    @Test
    public void bookCoachSlot() throws Exception {
        // Booking goes under this newly signed-up member.
        Accounts.signUp("约课会员", "pw123");
        JsonObject coach = new Peer().post("/app/user/search", "params", Coach.PHONE).getAsJsonObject();
        String coachId = coach.get("userId").getAsString();
        JsonArray cells = new Peer().post("/ywan/classTable/list", "userId", coachId).getAsJsonObject().getAsJsonArray("list");
        // Cells 0 to 6 are the weekday heads, as weekdayRowShows checks, so the search starts at 7
        // and walks to the first cell with an empty userId; with no free slot, get runs past the
        // end and throws.
        int slot = 7;
        while (!cells.get(slot).getAsJsonObject().get("userId").getAsString().isEmpty()) {
            slot++;
        }
        JsonObject cell = cells.get(slot).getAsJsonObject();

        // A blank activity to start the table from, since the table is started from an existing
        // screen.
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        ClassTableActivity.startClassTableActivity(host, coachId);
        Activity table = AppHost.run(1000);
        RecyclerView grid = table.findViewById(R.id.recyclerView);
        // One grid item per cell of the API list, heads included.
        assertEquals(cells.size(), grid.getAdapter().getItemCount());
        assertEquals(cells.get(0).getAsJsonObject().get("date").getAsString(), text(cell(grid, 0), R.id.week_name));
        assertEquals(cell.get("time").getAsString(), text(cell(grid, slot), R.id.class_time));

        // Tapping a free slot opens the booking dialog; its date line is date, three spaces and
        // theDate.
        grid.findViewHolderForAdapterPosition(slot).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(coach.get("username").getAsString(), text(dialog.getWindow().getDecorView(), R.id.coach_name));
        assertEquals(cell.get("time").getAsString(), text(dialog.getWindow().getDecorView(), R.id.class_time));
        assertEquals(cell.get("date").getAsString() + "   " + cell.get("theDate").getAsString(),
                text(dialog.getWindow().getDecorView(), R.id.gym_class_name));
        dialog.findViewById(R.id.order).performClick();
        // Waits up to 20 s for the success toast, then 1 s more before reading the table again.
        AppHost.runUntil(() -> "约课成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        AppHost.run(1000);

        // Read again from the server, the booked slot now has a userId.
        JsonObject booked = new Peer().post("/ywan/classTable/list", "userId", coachId).getAsJsonObject()
                .getAsJsonArray("list").get(slot).getAsJsonObject();
        assertNotEquals("", booked.get("userId").getAsString());
        // The same grid cell, tapped again, now toasts 已约.
        cell(grid, slot).performClick();
        AppHost.run(0);
        assertEquals("已约", ShadowToast.getTextOfLatestToast());
    }

    /** The coach's table heads its columns with the seven weekdays (周一 … 周日, from today). */
    @Test
    public void weekdayRowShows() throws Exception {
        Accounts.signUp("看课表", "pw123");
        String coachId = new Peer().post("/app/user/search", "params", Coach.PHONE).getAsJsonObject().get("userId").getAsString();
        JsonArray cells = new Peer().post("/ywan/classTable/list", "userId", coachId).getAsJsonObject().getAsJsonArray("list");
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        ClassTableActivity.startClassTableActivity(host, coachId);
        RecyclerView grid = AppHost.run(1000).findViewById(R.id.recyclerView);
        // Only the first seven cells are checked; each must start with 周 and be visible as a head.
        for (int i = 0; i < 7; i++) {
            String weekday = cells.get(i).getAsJsonObject().get("date").getAsString();
            assertTrue(weekday.startsWith("周") && cell(grid, i).findViewById(R.id.week_name).isShown());
            assertEquals(weekday, text(cell(grid, i), R.id.week_name));
        }
    }

    /** A slot booked by a user whose id has two characters is drawn booked and tapped as booked. */
    @Test
    public void twoCharacterBookerIsBooked() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ClassTableAdapter adapter = new ClassTableAdapter(screen);
        List<String> asked = new ArrayList<>();
        // Collects the pid of every slot the listener is asked about; none is expected.
        adapter.setOnItemClickListener((coachName, time, date, theDate, pid) -> asked.add(pid));
        RecyclerView grid = new RecyclerView(screen);
        grid.setLayoutManager(new LinearLayoutManager(screen));
        grid.setAdapter(adapter);
        // A single slot whose userId is 12, a two-character id, which marks it booked.
        adapter.setData(List.of(new Gson().fromJson("{\"date\":\"周一\",\"time\":\"09:00\",\"userId\":\"12\",\"pid\":\"1\"}", ClassTableEntity.class)));
        View slot = Videos.rows(grid).get(0);
        // A booked slot's time is drawn in the class_table_order colour.
        assertEquals(screen.getResources().getColor(R.color.class_table_order), ((TextView) slot.findViewById(R.id.class_time)).getCurrentTextColor());
        slot.performClick();
        AppHost.run(0);
        assertEquals("已约", ShadowToast.getTextOfLatestToast());
        assertTrue(asked.isEmpty());
    }

    /**
     * The item view at a position; the holder is null for a cell that is not laid out.
     */
    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
