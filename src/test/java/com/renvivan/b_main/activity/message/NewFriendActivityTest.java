/*
 * Checks the new-friends screen with two requests to the signed-in user, one left pending and one
 * accepted. They are listed newest first, each with its status label. Tapping the pending one
 * opens the requester's user page with the approve button. row and text read bound rows through
 * their view holders, and the test signs out at the end.
 */
package com.renvivan.b_main.activity.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.R;
import com.renvivan.b_user.user.views.UserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import testutil.ChatApp;
import testutil.Peer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    /**
     * The screen under test, set once its list shows both rows.
     */
    private Activity list;

    private View row(int position) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Requests to me, newest first, pending or added; a tap opens the requester's page to approve. */
    @After
    public void close() throws Exception {
        ChatApp.signOut();
    }

    @Test
    public void requestsShowTheirStateAndOpenTheRequester() throws Exception {
        UserEntity me = ChatApp.signIn("我");
        Peer pending = Peer.signUp("小孙").ask(me.getUserId());
        Peer added = Peer.signUp("小周").ask(me.getUserId());
        // Only the second request is accepted, so the two rows show different states.
        ChatApp.accept(added);

        NewFriendActivity.startNewFriendActivity(Robolectric.buildActivity(Activity.class).setup().get());
        list = AppHost.runUntil(() -> AppHost.front() instanceof NewFriendActivity
                && ((RecyclerView) AppHost.front().findViewById(R.id.recyclerView)).getChildCount() == 2, 10000);
        // The request made later is listed first.
        assertEquals("小周", text(0, R.id.member_name));
        assertEquals("已添加", text(0, R.id.new_friend_status));
        assertEquals("小孙", text(1, R.id.member_name));
        assertEquals("待验证", text(1, R.id.new_friend_status));

        row(1).performClick();
        Activity page = AppHost.run(300);
        assertEquals(UserActivity.class, page.getClass());
        assertEquals(pending.userId, page.getIntent().getStringExtra("userId"));
        // A pending requester's page offers approval, not messaging.
        assertEquals("通过验证", ((TextView) page.findViewById(com.renvivan.b_user.R.id.login)).getText().toString());
    }
}
