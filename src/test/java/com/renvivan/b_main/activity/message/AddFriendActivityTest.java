/*
 * Drives the add-friend search screen for a signed-in user, opened over a bare activity through
 * its public start. search opens the screen and types into its input. The tests then tap the
 * search row and check either the not-found notice or the found user's page, whose action button
 * reads differently for a stranger and for a contact. Each test signs out afterwards, so the next
 * one starts with no session.
 */
package com.renvivan.b_main.activity.message;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    private Activity search(String text) {
        // The bare Activity that Robolectric builds and sets up serves only as a context to start
        // the screen from.
        AddFriendActivity.startAddFriendActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // The search screen is taken as the activity AppHost.run returns after the start.
        Activity screen = AppHost.run(300);
        ((EditText) screen.findViewById(R.id.search_input)).setText(text);
        return screen;
    }

    @After
    public void close() throws Exception {
        ChatApp.signOut();
    }

    @Test
    public void typingShowsTheSearchRowAndNobodyFoundSaysSo() throws Exception {
        ChatApp.signIn("我");
        Activity screen = search("19900000000");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_layout).getVisibility());
        assertEquals("19900000000", ((TextView) screen.findViewById(R.id.add_search)).getText().toString());

        screen.findViewById(R.id.search_layout).performClick();
        // No account is expected to use this number, so once the server answers the not-found
        // notice shows and the search row is hidden.
        AppHost.runUntil(() -> screen.findViewById(R.id.no_exists).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, screen.findViewById(R.id.search_layout).getVisibility());
    }

    /** A touch while no view holds the focus reaches the screen. */
    @Test
    public void touchWithNothingFocused() throws Exception {
        ChatApp.signIn("我");
        Activity screen = search("");
        // Focus is cleared first, so the touch below arrives with no focused view.
        if (screen.getCurrentFocus() != null) {
            screen.getCurrentFocus().clearFocus();
        }
        assertNull(screen.getCurrentFocus());
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(screen.isFinishing());
    }

    /** The found user's page offers to add a stranger and to message a contact. */
    @Test
    public void foundUserOpensTheirPageAsStrangerOrContact() throws Exception {
        UserEntity me = ChatApp.signIn("我");
        Peer stranger = Peer.signUp("小吴");
        Peer contact = Peer.signUp("小郑");
        // Making this peer a contact of the signed-in user is what turns its page's button to the
        // message label.
        ChatApp.befriend(contact, me);

        assertEquals("添加通讯录", found(stranger));
        assertEquals("发消息", found(contact));
    }

    private String found(Peer peer) {
        Activity screen = search(peer.phone);
        screen.findViewById(R.id.search_layout).performClick();
        Activity page = AppHost.runUntil(() -> AppHost.front() instanceof UserActivity, 10000);
        assertEquals(peer.userId, page.getIntent().getStringExtra("userId"));
        // By the end of this run the search screen is expected to have finished after opening the
        // user page.
        AppHost.run(1100);
        assertTrue(screen.isFinishing());
        page.finish();
        // The button is looked up by the user module's own R id, not this module's.
        return ((TextView) page.findViewById(com.renvivan.b_user.R.id.login)).getText().toString();
    }
}
