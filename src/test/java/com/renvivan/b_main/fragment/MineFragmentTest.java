/*
 * Robolectric tests for the profile tab of the main screen: header fields taken from the stored
 * user, which entries each user type sees, where each entry leads, and what happens when no user
 * is stored. hostMine opens MainActivity and switches it to the mine tab. tap clicks a view and
 * returns the class of the activity that AppHost.run hands back after 300 ms.
 */
package com.renvivan.b_main.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.activity.ClassTableActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.R;
import com.renvivan.b_main.main.views.MainActivity;
import com.renvivan.b_main.activity.PersonalActivity;
import com.renvivan.b_main.activity.SettingActivity;
import com.renvivan.b_main.activity.mine.FootPointActivity;
import com.renvivan.b_main.activity.mine.MemberActivity;
import com.renvivan.b_main.activity.mine.OrderClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import testutil.MainScreen;
import testutil.Accounts;
import testutil.Coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MineFragment is shown by MainActivity; until that joins the build it is hosted in a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Job 1: the header from the saved user; each entry opens its screen (member, then coach). */
    @Test
    public void headerAndEntries() throws Exception {
        UserEntity member = Accounts.signUp("小麦会员", "pw123");
        Activity host = hostMine();
        assertEquals("小麦会员", ((TextView) host.findViewById(R.id.user_name_click)).getText().toString());
        assertEquals(member.getUserNumber(), ((TextView) host.findViewById(R.id.user_number)).getText().toString());
        // The avatar holds no text, so it is checked through the controller's string form, which
        // must contain the user's icon.
        assertTrue(((SimpleDraweeView) host.findViewById(R.id.roundImageView)).getController().toString().contains(member.getUserIcon()));
        assertEquals(FootPointActivity.class, tap(host, R.id.mine_foot));
        assertEquals(OrderClassActivity.class, tap(host, R.id.mine_order));
        assertEquals(SettingActivity.class, tap(host, R.id.mine_set));
        assertEquals(PersonalActivity.class, tap(host, R.id.roundImageView));

        // Coach.logIn replaces the stored user, so the new host built next shows the coach's
        // entries.
        UserEntity coach = Coach.logIn();
        host = hostMine();
        assertEquals(coach.getUsername(), ((TextView) host.findViewById(R.id.user_name_click)).getText().toString());
        assertEquals(MemberActivity.class, tap(host, R.id.mine_member));
        assertEquals(ClassTableActivity.class, tap(host, R.id.mine_class_table));
        // The class table must be opened for the coach's own userId.
        assertEquals(coach.getUserId(), AppHost.front().getIntent().getStringExtra("userId"));
    }

    /** The entries by user type: 1 and 3 footprints and bookings, 2 class table and members, 0 none. */
    @Test
    public void entriesByUserType() throws Exception {
        UserEntity user = Accounts.signUp("类型", "pw123");
        int[] shown = {R.id.mine_foot, R.id.mine_order, R.id.mine_class_table, R.id.mine_member};
        // Rows are user types 0 to 3 and columns follow shown, so, for example, type 2 sees only
        // the class table and members entries.
        boolean[][] expected = {
                {false, false, false, false},
                {true, true, false, false},
                {false, false, true, true},
                {true, true, false, false}};
        for (int type = 0; type < 4; type++) {
            // The type is saved before each new host is built, because the tab reads the user only
            // when it is created.
            user.setUserType(type);
            UserShared.getInstance().saveUserData(user);
            Activity host = hostMine();
            for (int i = 0; i < shown.length; i++) {
                // The assertion message carries the type so that a failure names the row that
                // broke.
                assertEquals("type " + type, expected[type][i], host.findViewById(shown[i]).getVisibility() == View.VISIBLE);
            }
        }
    }

    /** With no user stored, the profile tab closes the main screen instead of failing while it is built. */
    @Test
    public void noStoredUserClosesTheScreen() throws Exception {
        Accounts.signUp("走了", "pw123");
        MainActivity main = MainScreen.open();
        // Logging out after the main screen is open means the tab is built with no stored user,
        // and the expected result is the main screen finishing rather than a crash.
        UserShared.getInstance().logout();
        MainScreen.tab(main, R.id.main_mine, MineFragment.class);
        assertTrue(main.isFinishing());
    }

    private static Activity hostMine() {
        MainActivity main = MainScreen.open();
        MainScreen.tab(main, R.id.main_mine, MineFragment.class);
        return main;
    }

    private static Class<?> tap(Activity host, int id) {
        host.findViewById(id).performClick();
        return AppHost.run(300).getClass();
    }
}
