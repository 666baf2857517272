/*
 * Robolectric tests for the messages tab: chats arriving over MQTT from two peers, their order and
 * unread counts, emoji spans, and what taps, swipes and the entry buttons open. open() signs the
 * member in, brings him online, clears stored chats, opens the tab, and then has the early peer
 * send two chats and the late peer one. It waits after each step, so the late peer's chat is
 * always the newest. Each test calls open() first, and close() takes both peers and the member
 * offline.
 */
package com.renvivan.b_main.fragment;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvivan.b_chat.chat.views.ChatActivity;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.manager.ChatDataManager;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.message.AddFriendActivity;
import com.renvivan.b_main.activity.message.AddressBookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import testutil.MainScreen;
import testutil.ChatApp;
import testutil.Peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The messages tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MqttFragmentTest {

    private UserEntity me;
    private MqttFragment tab;
    private Peer early;
    private Peer late;

    private void open() throws Exception {
        me = ChatApp.signIn("我");
        ChatApp.online();
        ChatDataManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllChats();  // one phone, one account here
        tab = MainScreen.tab(MainScreen.open(), R.id.main_messages, MqttFragment.class);
        early = Peer.signUp("老张").online();
        late = Peer.signUp("小李").online();
        early.publish(me.getUserId(), early.chat("早"));
        early.publish(me.getUserId(), early.chat("早上好[f003]"));
        // The test waits for a single row with count 2 before the late peer publishes, so his chat
        // is strictly newer than both of the early peer's chats.
        AppHost.runUntil(() -> list().getAdapter().getItemCount() == 1 && count(0).equals("2"), 10000);
        late.publish(me.getUserId(), late.chat("晚"));
        AppHost.runUntil(() -> list().getAdapter().getItemCount() == 2, 10000);
        assertEquals("老张 and 小李 heard", 2, list().getAdapter().getItemCount());
    }

    @After
    public void close() throws Exception {
        early.offline();
        late.offline();
        ChatApp.signOut();
    }

    private RecyclerView list() {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        // Only laid-out positions work here, because findViewHolderForAdapterPosition gives null
        // for a position that has no holder.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView text(int position, int id) {
        return row(position).findViewById(id);
    }

    private String count(int position) {
        // An empty string is returned while the list has no row at that position, so the polling
        // conditions can run before any row exists.
        return list().getAdapter().getItemCount() > position ? text(position, R.id.message_count_view).getText().toString() : "";
    }

    @Test
    public void incomingMessagesListNewestFirstAndATapOpensTheChat() throws Exception {
        open();
        // Newest first means the late peer is at position 0 and the early peer is at position 1.
        assertEquals("小李", text(0, R.id.message_name).getText().toString());
        assertEquals("老张", text(1, R.id.message_name).getText().toString());
        TextView message = text(1, R.id.message_content);
        assertEquals("早上好[f003]", message.getText().toString());
        // The text keeps the typed [f003] code, while exactly one ImageSpan draws it as an image.
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), ImageSpan.class).length);
        assertEquals("2", count(1));
        assertTrue(text(1, R.id.message_time).getText().toString().matches("\\d\\d:\\d\\d"));

        row(1).performClick();
        ChatActivity chat = (ChatActivity) AppHost.run(500);
        assertEquals("老张", ((TextView) chat.findViewById(com.renvivan.b_chat.R.id.header_name)).getText().toString());
        // After the chat opens, the MESSAGEUNREAD preference holds 2 while the early peer's stored
        // chat count is back to 0.
        assertEquals(2, SharePreferenceUtil.getInstance(chat).getInt("MESSAGEUNREAD"));
        assertEquals(0, ChatDataManager.getInstance(chat).getChat(ChatApp.chatId(early.userId, me)).getCount());
    }

    /** A payload that is not JSON is passed over, and the chat after it is heard. */
    @Test
    public void nonJsonPayloadIsPassedOver() throws Exception {
        open();
        early.publish(me.getUserId(), "不是消息");
        early.publish(me.getUserId(), early.chat("还在"));
        // The count reaches 3 only if the non-JSON payload was skipped without stopping the
        // listener, and that chat then puts the early peer back on top.
        AppHost.runUntil(() -> "3".equals(count(0)), 10000);
        assertEquals("老张", text(0, R.id.message_name).getText().toString());
        assertEquals("3", count(0));
    }

    @Test
    public void swipedRowIsDeleted() throws Exception {
        open();
        View row = row(0);
        // The touch starts 20 px from the row's right edge at half its height.
        int y = row.getTop() + row.getHeight() / 2;
        int x = row.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 60 px each drag the row 300 px to the left before the finger is lifted.
        for (int step = 1; step <= 5; step++) {
            list().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * 60, y, 0));
        }
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
        View delete = row.findViewById(R.id.tv_delete);
        // The swipe must leave the row scrolled by exactly the width of the delete button, which
        // means the button is fully shown.
        assertEquals(delete.getWidth(), row.getScrollX());

        delete.performClick();
        AppHost.run(100);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("老张", text(0, R.id.message_name).getText().toString());
        // Deleting the row must also remove the late peer's stored chat, not only hide the row.
        assertNull(ChatDataManager.getInstance(tab.getActivity()).getChat(ChatApp.chatId(late.userId, me)));
    }

    @Test
    public void entriesOpenContactsAndAddFriend() throws Exception {
        open();
        tab.getView().findViewById(R.id.address_book).performClick();
        assertEquals(AddressBookActivity.class, AppHost.run(300).getClass());
        tab.getView().findViewById(R.id.message_add).performClick();
        assertEquals(AddFriendActivity.class, AppHost.run(300).getClass());
        tab.getView().findViewById(R.id.mqtt_search).performClick();
        // The search box and the add button both lead to AddFriendActivity.
        assertEquals(AddFriendActivity.class, AppHost.run(300).getClass());
    }
}
