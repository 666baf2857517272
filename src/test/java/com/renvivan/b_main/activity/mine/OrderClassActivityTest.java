/*
 * Robolectric tests for the bookings screen and for the presenter's booking request, run against
 * the server that the Peer posts reach. Both tests look up the coach through /app/user/search and
 * treat a class-table cell as free when it has a pid and an empty userId. The first test books one
 * free cell dated today and one dated another day, opens OrderClassActivity, and compares the
 * dates of the visible rows in each tab. The second test calls ClassTablePresenter.orderClass with
 * a proxy view that records which callback fires.
 */
package com.renvivan.b_main.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.R;
import com.renvivan.b_main.contract.mine.ClassTableContract;
import com.renvivan.b_main.presenter.mine.ClassTablePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import testutil.Accounts;
import testutil.Coach;
import testutil.Peer;

import static com.renvivan.b_main.activity.mine.FootPointActivityTest.row;
import static com.renvivan.b_main.activity.mine.FootPointActivityTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderClassActivityTest {

    /** Job 5 and its rule: the bookings from /ywan/orderClass/list, later days in the first tab, today and before in the second. */
    @Test
    public void bookingsSplitByDate() throws Exception {
        UserEntity member = Accounts.signUp("预约", "pw123");
        // Formatted as zero-padded month and day because the cells' theDate is compared to it as a
        // plain string.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        String coachId = new Peer().post("/app/user/search", "params", Coach.PHONE).getAsJsonObject().get("userId").getAsString();
        JsonArray cells = new Peer().post("/ywan/classTable/list", "userId", coachId).getAsJsonObject().getAsJsonArray("list");
        Peer device = Peer.login(member.getMobile(), "pw123");
        String todayPid = null;
        String laterPid = null;
        for (JsonElement e : cells) {
            JsonObject cell = e.getAsJsonObject();
            // Only the first free cell of today and the first free cell of another day are kept,
            // because the null checks stop later matches from overwriting them.
            if (cell.has("pid") && cell.get("userId").getAsString().isEmpty()) {
                if (todayPid == null && cell.get("theDate").getAsString().equals(today)) {
                    todayPid = cell.get("pid").getAsString();
                } else if (laterPid == null && !cell.get("theDate").getAsString().equals(today)) {
                    laterPid = cell.get("pid").getAsString();
                }
            }
        }
        // The expected dates are the ones the save answers return, not the cells' theDate, so the
        // assertions check what the server actually recorded.
        String todayDate = device.post("/ywan/orderClass/save", "pid", todayPid).getAsJsonObject().get("theDate").getAsString();
        String laterDate = device.post("/ywan/orderClass/save", "pid", laterPid).getAsJsonObject().get("theDate").getAsString();

        // A blank Activity is launched first so that startOrderClassActivity has a context to
        // start from, and the activity that AppHost.run returns afterwards is used as the bookings
        // screen.
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        OrderClassActivity.startOrderClassActivity(host);
        Activity orders = AppHost.run(1000);
        // The first tab must hold exactly the later booking, so today's booking showing there
        // would fail the test.
        assertEquals(List.of(laterDate), classes(orders, R.id.order_class_content, R.id.order_the_date));
        // Clicking no_layout switches to the second tab, and the short run lets it reload before
        // its rows are read through the no_order_* views.
        orders.findViewById(R.id.no_layout).performClick();
        AppHost.run(300);
        assertEquals(List.of(todayDate), classes(orders, R.id.no_order_class_content, R.id.no_order_the_date));
    }

    /** A class booked through the mine part's request is booked (the server answers only a booking it made). */
    @Test
    public void bookingThroughTheMineRequest() throws Exception {
        Accounts.signUp("约课", "pw123");
        String coachId = new Peer().post("/app/user/search", "params", Coach.PHONE).getAsJsonObject().get("userId").getAsString();
        String pid = null;
        for (JsonElement e : new Peer().post("/ywan/classTable/list", "userId", coachId).getAsJsonObject().getAsJsonArray("list")) {
            if (pid == null && e.getAsJsonObject().has("pid") && e.getAsJsonObject().get("userId").getAsString().isEmpty()) {
                pid = e.getAsJsonObject().get("pid").getAsString();
            }
        }
        List<String> heard = new ArrayList<>();
        // The handler adds every called method's name to heard and returns null for all of them,
        // so any View callback is recorded, whether it reports success or failure.
        ClassTableContract.View view = (ClassTableContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ClassTableContract.View.class}, (proxy, method, args) -> heard.add(method.getName()) ? null : null);
        // The pid from the JSON is parsed to an int for orderClass, and a non-numeric pid would
        // throw NumberFormatException here.
        new ClassTablePresenter(view).orderClass(Integer.parseInt(pid));
        AppHost.runUntil(() -> !heard.isEmpty(), 10000);
        // Exactly one callback, onOrderClassVBack, must have come, so a failure callback or a
        // second call fails the test.
        assertEquals(List.of("onOrderClassVBack"), heard);
    }

    /** The dates of the class rows the list shows. */
    private static List<String> classes(Activity orders, int content, int date) {
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        List<String> dates = new ArrayList<>();
        // The loop runs over the adapter's item count and fetches each row through
        // FootPointActivityTest.row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Both tabs are read from the same recyclerView, so a row counts for a tab only when
            // that tab's content view is VISIBLE in it.
            if (row(list, i).findViewById(content).getVisibility() == View.VISIBLE) {
                dates.add(text(row(list, i), date));
            }
        }
        return dates;
    }
}
