/*
 * Checks the contact list screen for a signed-in user. One contact is befriended directly and
 * another comes from a request the user accepted, and each is listed by the other side's name. The
 * list also leads to a contact's user page, the new-friends screen through row 0, and the
 * add-friend search. The second test starts with no contacts, accepts a request on the new-friends
 * screen, then reopens the list to find the first contact. Each test signs out at the end.
 */
package com.renvivan.b_main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.R;
import com.renvivan.b_user.user.views.UserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import host.AppHost;
import testutil.ChatApp;
import testutil.Peer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    /**
     * The list screen under test, reassigned each time it is reopened; row and name read from it.
     */
    private Activity book;

    private View row(int position) {
        RecyclerView list = book.findViewById(R.id.recyclerView);
        // Only laid-out positions have a view holder, so an off-screen position gets no holder
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.member_name)).getText().toString();
    }

    /** Each pair shows its other side, whichever side asked; a tap opens that user's page. */
    @After
    public void close() throws Exception {
        ChatApp.signOut();
    }

    @Test
    public void contactsShowTheOtherSideAndOpenTheirPage() throws Exception {
        UserEntity me = ChatApp.signIn("我");
        Peer asked = Peer.signUp("小赵");
        ChatApp.befriend(asked, me);
        // ask sends this peer's request to the signed-in user and returns the peer, which accept
        // then approves.
        Peer asking = Peer.signUp("小钱").ask(me.getUserId());
        ChatApp.accept(asking);

        AddressBookActivity.startAddressBookActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Two laid-out rows mean the list has loaded with both contacts.
        book = AppHost.runUntil(() -> AppHost.front() instanceof AddressBookActivity
                && ((RecyclerView) AppHost.front().findViewById(R.id.recyclerView)).getChildCount() == 2, 10000);
        assertEquals("小赵", name(0));
        assertEquals("小钱", name(1));
        // Only the first row shows the new-friends group, and the later taps on it open
        // NewFriendActivity.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.message_group).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.message_group).getVisibility());

        row(1).findViewById(R.id.address_book).performClick();
        Activity page = AppHost.run(300);
        assertEquals(UserActivity.class, page.getClass());
        Intent opened = page.getIntent();
        assertEquals(asking.userId, opened.getStringExtra("userId"));
        // An existing contact's page offers to send a message.
        assertEquals("发消息", ((TextView) page.findViewById(com.renvivan.b_user.R.id.login)).getText().toString());
        page.finish();

        row(0).findViewById(R.id.message_group).performClick();
        assertEquals(NewFriendActivity.class, AppHost.run(300).getClass());
        // The front screen is finished first, so the search tap is made from the list.
        AppHost.front().finish();
        book.findViewById(R.id.address_search).performClick();
        assertEquals(AddFriendActivity.class, AppHost.run(300).getClass());
    }

    /** A new user, no contacts yet: 新的朋友 shows all the same, and a request accepted there makes the first contact. */
    @Test
    public void newUserAcceptsAFirstRequestFromAnEmptyList() throws Exception {
        UserEntity me = ChatApp.signIn("新人");
        Peer.signUp("小吴").ask(me.getUserId());
        AddressBookActivity.startAddressBookActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // The list is not waited on for contacts: with none yet, row 0 must still exist to carry
        // the new-friends entry.
        book = AppHost.run(500);
        row(0).findViewById(R.id.message_group).performClick();
        Activity requests = AppHost.runUntil(() -> AppHost.front() instanceof NewFriendActivity
                && ((RecyclerView) AppHost.front().findViewById(R.id.recyclerView)).getChildCount() == 1, 10000);
        ((RecyclerView) requests.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity page = AppHost.run(300);
        TextView accept = page.findViewById(com.renvivan.b_user.R.id.login);
        assertEquals("通过验证", accept.getText().toString());
        accept.performClick();
        // Accepting returns to the requests screen, which then serves as the context for reopening
        // the list.
        AppHost.runUntil(() -> AppHost.front() == requests, 5000);

        AddressBookActivity.startAddressBookActivity(requests);
        book = AppHost.run(300);
        // The reopened list loads after the screen appears, so its first name is polled until it
        // shows the accepted peer.
        AppHost.runUntil(() -> name(0).equals("小吴"), 10000);
        assertEquals("小吴", name(0));
    }
}
