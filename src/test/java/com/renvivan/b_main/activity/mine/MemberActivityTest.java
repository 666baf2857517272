/*
 * Walks a coach through a member's class records. First a new member books one of the coach's free
 * class-table slots through the server. The coach then opens the member grid, the member's records
 * and the record editor. In the editor, a save with no body part chosen is refused with a toast. A
 * save after the session cookie is cleared keeps the editor open with its dialog closed, and a
 * save after logging in again finishes the editor. The reopened records show a month header and
 * the saved record.
 */
package com.renvivan.b_main.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.AppHost;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import testutil.Accounts;
import testutil.Coach;
import testutil.Peer;

import static com.renvivan.b_main.activity.mine.FootPointActivityTest.row;
import static com.renvivan.b_main.activity.mine.FootPointActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    /**
     * Job 6 and its rule: a coach's member opens the class records; a new record saves the ticked
     * actions of the chosen body part, joined with "," in list order, and its note; a save that
     * failed (the session lost) closes its wait, and tapped again saves them once.
     */
    @Test
    public void membersAndClassRecords() throws Exception {
        // The suffix, 0 to 99999, keeps the new member's name apart from earlier ones, since the
        // grid is searched by name.
        UserEntity member = Accounts.signUp("会员" + System.nanoTime() % 100000, "pw123");
        // A separate login for the member, so the booking below is made with the member's own
        // session.
        Peer device = Peer.login(member.getMobile(), "pw123");
        // The coach's id comes from a user search by the coach's phone number.
        String coachId = new Peer().post("/app/user/search", "params", Coach.PHONE).getAsJsonObject().get("userId").getAsString();
        for (JsonElement e : new Peer().post("/ywan/classTable/list", "userId", coachId).getAsJsonObject().getAsJsonArray("list")) {
            JsonObject cell = e.getAsJsonObject();
            // A cell counts as free when it has a pid and an empty userId. Only the first free
            // cell is booked before the loop stops, and nothing is booked if none is free.
            if (cell.has("pid") && cell.get("userId").getAsString().isEmpty()) {
                device.post("/ywan/orderClass/save", "pid", cell.get("pid").getAsString());  // the member books the coach
                break;
            }
        }

        Coach.logIn();
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        MemberActivity.startMemberActivity(host);
        Activity members = AppHost.run(1000);
        Activity records = openRecords(members, member.getUsername());
        assertEquals(member.getUserId(), records.getIntent().getStringExtra("userId"));
        // The member starts with no records.
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        records.findViewById(R.id.showTime).performClick();
        Activity editor = AppHost.run(1000);
        RecyclerView actions = editor.findViewById(R.id.recyclerView);
        assertEquals("杠铃卧推", text(row(actions, 0), R.id.class_action_name));
        editor.findViewById(R.id.editor_select).performClick();
        AppHost.run(0);
        // This first save comes before any body part is chosen, so all it does is show this toast.
        assertEquals("请选择动作分类", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.action_back).performClick();
        AppHost.run(1000);
        // After action_back the list holds another body part's actions, with a different first
        // row.
        assertEquals("引体向上", text(row(actions, 0), R.id.class_action_name));
        row(actions, 0).performClick();
        row(actions, 1).performClick();
        row(actions, 2).performClick();
        // Rows 0, 1 and 2 are ticked and row 1 is then tapped again, which leaves rows 0 and 2
        // ticked.
        row(actions, 1).performClick();  // untick 杠铃划船
        actions.getAdapter().notifyDataSetChanged();  // rows bound again show what is ticked
        AppHost.run(0);
        // A ticked name takes the selected colour and an unticked one the plain menu colour.
        assertEquals(editor.getResources().getColor(R.color.gym_menu_select), ((TextView) row(actions, 0).findViewById(R.id.class_action_name)).getCurrentTextColor());
        assertEquals(editor.getResources().getColor(R.color.gym_menu), ((TextView) row(actions, 1).findViewById(R.id.class_action_name)).getCurrentTextColor());
        ((EditText) editor.findViewById(R.id.class_note)).setText("注意核心");
        // With the cookies cleared, the next save fails on the server's side.
        dropSession();
        editor.findViewById(R.id.editor_select).performClick();
        AppHost.run(1000);
        assertFalse(editor.isFinishing());
        // After the failed save the editor stays open and its full-screen dialog is closed.
        assertFalse(((EditClassRecordActivity) editor).fullScreenDialog.isShowing());
        Coach.logIn();
        editor.findViewById(R.id.editor_select).performClick();
        // The retry after logging in again is allowed up to 20000 to finish the editor.
        AppHost.runUntil(editor::isFinishing, 20000);
        assertTrue(editor.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        records = openRecords(members, member.getUsername());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Two items: this month's header and the one saved record.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(LocalDate.now().getMonthValue() + "月", text(row(list, 0), R.id.record_month));
        assertEquals("上课次数: 1次", text(row(list, 0), R.id.record_count));
        View record = row(list, 1);
        assertEquals("背部", text(record, R.id.record_action));
        assertEquals("注意核心", text(record, R.id.class_note));
        RecyclerView grid = record.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            shown.add(text(row(grid, i), R.id.class_action_name));
        }
        // The saved actions are rows 0 and 2, in list order, because row 1 was unticked.
        assertEquals(List.of("引体向上", "高位下拉"), shown);
        list.getAdapter().notifyDataSetChanged();  // a row bound again keeps one divider
        AppHost.run(0);
        // Binding a row again must leave exactly one item decoration on its nested grid, not add
        // another on each bind.
        assertEquals(1, ((RecyclerView) row(list, 1).findViewById(R.id.recyclerView)).getItemDecorationCount());
    }

    /** The app's client forgets its session cookie, so the server takes its next call as not logged in. */
    private static void dropSession() throws Exception {
        // The static retrofit field of CommonHelper is read with null as the instance.
        Field retrofit = CommonHelper.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // The jar's private cookies map is emptied in place, so the same client sends no session
        // cookie on its next call.
        CookieJar jar = ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).cookieJar();
        Field cookies = jar.getClass().getDeclaredField("cookies");
        cookies.setAccessible(true);
        ((Map<?, ?>) cookies.get(jar)).clear();
    }

    /** Taps the member's cell in the coach's member grid. */
    private static Activity openRecords(Activity members, String name) {
        RecyclerView grid = members.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (text(row(grid, i), R.id.member_name).equals(name)) {
                row(grid, i).performClick();
                return AppHost.run(1000);
            }
        }
        // Fails the test when no cell carries the name; only laid-out cells can be read.
        throw new AssertionError("no member " + name);
    }
}
