/*
 * Exercises the user profile page, which is opened through the ARouter path with a user id, a
 * name, an icon and an int status. In these tests the status picks the action button's label:
 * "通过验证" for 0, "发消息" for 1 and "添加通讯录" for 2. show waits for the page to load its nickname before
 * the tests tap the button. Each test then checks the outcome in the server's address-book lists
 * through a peer's request, or checks the screen or toast that follows. Each test ends by clearing
 * the MQTT listeners.
 */
package com.renvivan.b_user.user.views;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvivan.b_chat.chat.views.ChatActivity;
import com.renvivan.b_common.activity.ClassTableActivity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.network.manager.message.AddressBookRequestManager;
import com.renvivan.b_user.R;
import com.renvivan.b_user.activity.NoteActivity;
import com.renvivan.b_user.activity.SetUserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import testutil.Accounts;
import testutil.ChatApp;
import testutil.Peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    /**
     * The account signed in by page, or directly by a test; its id is the other side of every pair
     * that is checked.
     */
    private UserEntity me;

    /**
     * Signs a new account in, then opens the page for the given user.
     */
    private Activity page(String userId, String name, int status) throws Exception {
        me = ChatApp.signIn("我");
        return show(userId, name, status);
    }

    private Activity show(String userId, String name, int status) {
        ARouter.getInstance().build("/user/activity").withString("userId", userId).withString("userName", name)
                .withString("userIcon", "").withInt("status", status).navigation();
        // Waits until the page is in front and its nickname is filled in, which happens only after
        // the page has loaded. The name view must then show the name passed in.
        Activity page = AppHost.runUntil(() -> AppHost.front() instanceof UserActivity && text(AppHost.front(), R.id.user_nick).length() > 0, 10000);
        assertEquals(name, text(page, R.id.user_name));
        return page;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Searches the response's "list" array for an entry with this userId, toUserId and status. The
     * tests expect status 1 after an approval and 0 for a sent request.
     */
    private static boolean hasPair(JsonElement list, String userId, String toUserId, int status) {
        for (JsonElement e : list.getAsJsonObject().getAsJsonArray("list")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("userId").getAsString().equals(userId) && k.get("toUserId").getAsString().equals(toUserId) && k.get("status").getAsInt() == status) {
                return true;
            }
        }
        return false;
    }

    @After
    public void close() throws Exception {
        ChatApp.signOut();
    }

    @Test
    public void coachShowsProfileGloriesAndClassTable() throws Exception {
        // Finds the coach's id by searching the phone number through a peer request.
        String coach = new Peer().post("/app/user/search", "params", "13900000001").getAsJsonObject().get("userId").getAsString();
        Activity page = page(coach, "李教练", 2);
        assertEquals("李教练", text(page, R.id.user_nick));
        assertEquals(View.VISIBLE, page.findViewById(R.id.class_table).getVisibility());
        RecyclerView glories = page.findViewById(R.id.recyclerView);
        // Waits for the two glory rows and checks the title of the first.
        AppHost.runUntil(() -> glories.getChildCount() == 2, 10000);
        assertEquals("全国健美锦标赛冠军", ((TextView) glories.getChildAt(0).findViewById(R.id.reward_name)).getText().toString());

        page.findViewById(R.id.class_table).performClick();
        // Tapping the class table button opens ClassTableActivity.
        assertEquals(ClassTableActivity.class, AppHost.run(300).getClass());
    }

    /** 通过验证 accepts the request of the user shown, not the latest one. */
    @Test
    public void approveAcceptsTheShownUsersRequest() throws Exception {
        me = ChatApp.signIn("我");
        Peer shown = Peer.signUp("小冯").ask(me.getUserId());
        // Two accounts ask me, one after the other. Approving on the first one's page must accept
        // only that request and leave the later one pending.
        Peer latest = Peer.signUp("小陈").ask(me.getUserId());
        Activity page = show(shown.userId, "小冯", 0);
        assertEquals("通过验证", text(page, R.id.login));
        page.findViewById(R.id.login).performClick();
        AppHost.runUntil(page::isFinishing, 10000);

        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // The shown user's list holds an accepted pair from that user to me, while the later
        // asker's list holds none.
        assertTrue(hasPair(shown.post("/ywan/addressBook/list"), shown.userId, me.getUserId(), 1));
        assertFalse(hasPair(latest.post("/ywan/addressBook/list"), latest.userId, me.getUserId(), 1));
    }

    @Test
    public void addSendsARequestToTheShownUser() throws Exception {
        Peer stranger = Peer.signUp("小褚");
        // Status 2 for a stranger offers the add button; after the tap the page finishes.
        Activity page = page(stranger.userId, "小褚", 2);
        assertEquals("添加通讯录", text(page, R.id.login));
        page.findViewById(R.id.login).performClick();
        AppHost.runUntil(page::isFinishing, 10000);

        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        // The stranger's new-requests list holds my request with status 0.
        assertTrue(hasPair(stranger.post("/ywan/addressBook/new/list"), me.getUserId(), stranger.userId, 0));
    }

    @Test
    public void messageOpensTheChat() throws Exception {
        Peer contact = Peer.signUp("小卫");
        Activity page = page(contact.userId, "小卫", 1);
        assertEquals("发消息", text(page, R.id.login));
        page.findViewById(R.id.login).performClick();
        // Waits 1100 ms before reading the front activity. It must be the chat screen with the
        // contact's name in its header, while the profile page finishes.
        Activity chat = AppHost.run(1100);
        assertEquals(ChatActivity.class, chat.getClass());
        assertEquals("小卫", text(chat, com.renvivan.b_chat.R.id.header_name));
        assertTrue(page.isFinishing());
    }

    /** A refused approval (no request pending), add (oneself) or note (no such user) ends the wait with a toast. */
    @Test
    public void refusedRequestsEndTheWait() throws Exception {
        Peer stranger = Peer.signUp("小沈");
        // Status 0 for a user with no pending request makes the approval fail.
        Activity page = page(stranger.userId, "小沈", 0);
        page.findViewById(R.id.login).performClick();
        refused(page, "请求失败");

        page.findViewById(R.id.showDraw).performClick();
        // My own page with status 2 offers add, which must fail too.
        page = show(me.getUserId(), "我", 2);
        page.findViewById(R.id.login).performClick();
        refused(page, "请求失败");

        // A note for user id "0" must fail with "设置失败".
        NoteActivity.startNoteActivity(page, "0", "无名");
        Activity note = AppHost.run(300);
        note.findViewById(R.id.editor).performClick();
        refused(note, "设置失败");
    }

    private static void refused(Activity screen, String toast) {
        // The latest dialog must be showing and must close within 10 s. The toast must then match,
        // and the screen must stay open.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        AppHost.runUntil(() -> !wait.isShowing(), 10000);
        assertFalse(wait.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** Settings → 设置备注 → a note name, which then names the contact in my lists. */
    @Test
    public void settingsSaveANoteName() throws Exception {
        Peer contact = Peer.signUp("小蒋");
        Activity page = page(contact.userId, "小蒋", 1);
        // Makes the contact a friend after the page is open; the note saved below then shows in my
        // address book.
        ChatApp.befriend(contact, me);
        page.findViewById(R.id.user_set).performClick();
        Activity settings = AppHost.run(300);
        assertEquals(SetUserActivity.class, settings.getClass());
        assertEquals("小蒋", text(settings, R.id.per_nickname_view));
        settings.findViewById(R.id.set_note).performClick();
        Activity note = AppHost.run(300);
        assertEquals(NoteActivity.class, note.getClass());
        EditText input = note.findViewById(R.id.info_input);
        // The note field starts with the contact's current name.
        assertEquals("小蒋", input.getText().toString());
        input.setText("蒋教练的朋友");
        note.findViewById(R.id.editor).performClick();
        AppHost.runUntil(note::isFinishing, 10000);

        // Fetches my address book through the app's own request; the first entry must carry the
        // saved note as its name.
        AddressBookList book = Accounts.request(callback -> AddressBookRequestManager.getInstance().getAddressBook(0, callback));
        assertEquals("蒋教练的朋友", book.getList().get(0).getToUserName());
    }
}
