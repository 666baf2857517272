/*
 * Exercises the main screen end to end under Robolectric. The tests cover a start with a saved
 * login, tab switching and recreation, chat messages heard over MQTT, the update download, the
 * double-back exit, and the permission request with the keep-alive services. Each test signs an
 * account in through the helpers, opens the main screen, and then advances the app with
 * AppHost.run or polls a condition with AppHost.runUntil under a time limit. The peer fields hold
 * remote accounts that a test brings online. After every test those accounts go offline and the
 * MQTT listener list is cleared, so screens from one test do not hear the next test's messages.
 */
package com.renvivan.b_main.main.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.manager.ChatDataManager;
import com.renvivan.b_common.db.manager.MessageDataManager;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.fragment.CommentsDialogFragment;
import com.renvivan.b_common.mqtt.Constants;
import com.renvivan.b_common.plugin.QmzbMediaView;
import com.renvivan.b_common.plugin.QmzbVideoPlayer;
import com.renvivan.b_common.service.location.LocationService;
import com.renvivan.b_login.activity.VerifyLoginActivity;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.FitnessActivity;
import com.renvivan.b_main.activity.SettingActivity;
import com.renvivan.b_main.fragment.GymFragment;
import com.renvivan.b_main.fragment.MineFragment;
import com.renvivan.b_main.fragment.MqttFragment;
import com.renvivan.b_main.fragment.WheatFragment;
import com.renvivan.b_main.service.live.ForegroundLiveService;
import com.renvivan.b_main.service.live.MyJobService;
import com.renvivan.b_main.service.live.OnePixLiveService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;

import host.AppHost;
import testutil.Accounts;
import testutil.ChatApp;
import testutil.MainScreen;
import testutil.Peer;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Remote account that publishes chat messages to the signed-in user. It stays null in tests
     * that need none, so the cleanup skips it.
     */
    private Peer peer;
    private Peer other;

    /**
     * Runs after every test, including failed ones. It takes any peers offline and then clears
     * MQTT listeners that outlive the test's app.
     */
    @After
    public void offline() throws Exception {
        if (peer != null) {
            peer.offline();
        }
        if (other != null) {
            other.offline();
        }
        ChatApp.signOut();
    }

    private static SharePreferenceUtil prefs() {
        return SharePreferenceUtil.getInstance(AppContext.getInstance());
    }

    /**
     * Returns the unread badge text only while the badge is visible, and "" while it is hidden.
     * Tests therefore compare with "" for no unread messages and with "1" or "2" for counts.
     */
    private static String badge(MainActivity main) {
        TextView count = main.findViewById(R.id.message_count_view);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Job 1: the app started with a saved login logs in again and shows the main screen's gym tab. */
    @Test
    public void savedLoginStartsOnTheGymTab() throws Exception {
        Accounts.signUp("回来了", "123456");
        AppHost.start(0);
        // runUntil gives up after 15000 ms, so the following assert is what fails the test when
        // the main screen never came to the front.
        Activity shown = AppHost.runUntil(() -> AppHost.front() instanceof MainActivity, 15000);
        assertTrue(shown instanceof MainActivity);
        assertTrue(MainScreen.shown((MainActivity) shown, GymFragment.class).isVisible());
    }

    /** Job 2: each tab shows its fragment, made on the first tap and kept after; a playing video pauses. */
    @Test
    public void tabsShowTheirFragmentsOnceMadeAndPauseTheVideo() throws Exception {
        Videos.reset();
        Accounts.signUp("换页", "123456");
        MainActivity main = MainScreen.open();
        GymFragment gym = MainScreen.shown(main, GymFragment.class);
        // The messages tab must become visible and hide the gym fragment that was visible before
        // the tap.
        MqttFragment messages = MainScreen.tab(main, R.id.main_messages, MqttFragment.class);
        assertTrue(messages.isVisible());
        assertFalse(gym.isVisible());
        // The selected tab's label takes the wheat colour, while the tabs not selected fall back
        // to color3.
        assertEquals(main.getResources().getColor(R.color.wheat), ((TextView) main.findViewById(R.id.main_messages)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.color3), ((TextView) main.findViewById(R.id.main_gym)).getCurrentTextColor());
        assertTrue(MainScreen.tab(main, R.id.main_wheat, WheatFragment.class).isVisible());
        assertTrue(MainScreen.tab(main, R.id.main_mine, MineFragment.class).isVisible());
        assertFalse(messages.isVisible());
        // assertSame shows that a second tap reuses the fragment made on the first tap instead of
        // building a new one.
        assertSame(messages, MainScreen.tab(main, R.id.main_messages, MqttFragment.class));

        FitnessActivity.startFitnessActivity(main, "11", "胸部");
        // Waits until the fitness list has at least one row, because the next lines read child 0
        // of the recycler view.
        Activity videos = AppHost.runUntil(() -> AppHost.front() instanceof FitnessActivity
                && ((RecyclerView) AppHost.front().findViewById(R.id.recycler_view)).getChildCount() > 0, 10000);
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        ((QmzbMediaView) list.getChildAt(0).findViewById(R.id.seek_detail_video)).mBackground.performClick();
        AppHost.run(300);
        assertTrue(QmzbVideoPlayer.isPlaying());
        videos.finish();
        AppHost.run(0);
        // Returning to the gym tab after the fitness screen closes must give back the same gym
        // fragment and leave the video paused.
        assertSame(gym, MainScreen.tab(main, R.id.main_gym, GymFragment.class));
        assertTrue(gym.isVisible());
        assertFalse(QmzbVideoPlayer.isPlaying());
    }

    /**
     * Job 2: a main screen made again from its saved state shows one tab at a time, as before, and
     * the comments sheet it forwarded a result to holds no destroyed screen.
     */
    @Test
    public void recreatedScreenShowsOneTab() throws Exception {
        Accounts.signUp("重来", "123456");
        // Clears the static sheet instance, since statics survive from earlier tests in the same
        // JVM.
        CommentsDialogFragment.commentsDialogFragment = null;
        MainActivity main = MainScreen.open();
        MainScreen.tab(main, R.id.main_mine, MineFragment.class);
        // Opens settings for a result with request code 1 and finishes it at once, so the result
        // goes back to the main screen, which is asserted to be in front again.
        main.startActivityForResult(new Intent(main, SettingActivity.class), 1);
        AppHost.run(300).finish();
        assertSame(main, AppHost.run(300));
        // recreate destroys the screen and rebuilds it from saved state, and the fragment manager
        // restores every tab fragment made so far. The check is that only one of them ends up
        // visible, both right away and after another tap.
        main.recreate();
        MainActivity again = (MainActivity) AppHost.run(300);
        // Reads the static mActivity field by reflection, because the sheet must not keep the
        // destroyed screen after recreation.
        Field held = CommentsDialogFragment.class.getDeclaredField("mActivity");
        held.setAccessible(true);
        assertNotSame(main, held.get(null));
        assertEquals(1, visibleTabs(again));
        assertTrue(MainScreen.tab(again, R.id.main_wheat, WheatFragment.class).isVisible());
        assertEquals(1, visibleTabs(again));
    }

    /**
     * Counts the fragments currently visible in the screen's fragment manager. With one tab shown
     * the count is 1.
     */
    private static long visibleTabs(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count();
    }

    /**
     * Job 3: a chat message heard over MQTT raises the badge and is stored; the messages tab's row
     * counts on from it; reading them takes the count down.
     */
    @Test
    public void chatMessageRaisesTheBadgeAndIsStored() throws Exception {
        // signIn clears old listeners and logs out before signing up. online then waits for this
        // app's own MQTT client, so the peer's messages reach this account.
        UserEntity me = ChatApp.signIn("我");
        ChatApp.online();
        MainActivity main = MainScreen.open();
        peer = Peer.signUp("小王").online();
        peer.publish(me.getUserId(), peer.chat("你好"));
        // The first message must show "1" on the badge without the messages tab ever having been
        // opened.
        AppHost.runUntil(() -> badge(main).equals("1"), 10000);
        assertEquals("1", badge(main));
        // The chat id is the last three digits of the peer's id followed by the last three of
        // mine. For example, peer "100123" and me "100456" give "123456".
        String chatId = ChatApp.chatId(peer.userId, me);
        assertEquals("你好", ChatDataManager.getInstance(main).getChat(chatId).getMessage());
        assertEquals(1, ChatDataManager.getInstance(main).getChat(chatId).getCount());
        assertTrue(MessageDataManager.getInstance(main).getAllMessages("").stream().anyMatch(m -> "你好".equals(m.getMessage())));

        // The messages tab is made before the second message, so its list holds the chat row whose
        // count is checked.
        MqttFragment messages = MainScreen.tab(main, R.id.main_messages, MqttFragment.class);
        peer.publish(me.getUserId(), peer.chat("在吗"));
        AppHost.runUntil(() -> badge(main).equals("2"), 10000);
        // The extra 300 ms lets the list rebind its row after the badge has already changed.
        AppHost.run(300);
        View row = ((RecyclerView) messages.getView().findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("2", MainScreen.text(row.findViewById(R.id.message_count_view)));
        // Opening the chat and pressing back must reset the stored unread count to 0 and hide the
        // badge.
        row.performClick();
        Activity chat = AppHost.runUntil(() -> AppHost.front() != main, 10000);
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.runUntil(() -> AppHost.front() == main, 10000);
        assertEquals(0, prefs().getInt("MESSAGEUNREAD"));
        assertEquals("", badge(main));

        // a message heard after reading counts; a later return to the main screen keeps it
        peer.publish(me.getUserId(), peer.chat("还在吗"));
        AppHost.runUntil(() -> badge(main).equals("1"), 10000);
        // Opening and finishing settings resumes the main screen, and the unread count of 1 must
        // survive that resume.
        SettingActivity.startSettingActivity(main);
        AppHost.run(300).finish();
        AppHost.run(300);
        assertEquals("1", badge(main));
    }

    /**
     * After logout (我的 → 设置 → 退出登录) and another account's login, that account's messages
     * raise the badge and are stored once, under its own chat id: the first account's screens have ended.
     */
    @Test
    public void anotherAccountAfterLogoutHearsItsMessages() throws Exception {
        UserEntity first = ChatApp.signIn("甲");
        ChatApp.online();
        // The final assertNull relies on no chat being stored under the first account's id before
        // this test starts.
        ChatDataManager.getInstance(AppContext.getInstance()).deleteAllChats();  // one phone, these two accounts here
        MainActivity before = MainScreen.open();
        // The mine tab's settings button opens settings, and its logout button must end the first
        // account's main screen.
        MainScreen.tab(before, R.id.main_mine, MineFragment.class).getView().findViewById(R.id.mine_set).performClick();
        AppHost.run(300).findViewById(R.id.setting_login_out).performClick();
        AppHost.run(300);
        assertTrue(before.isDestroyed());

        UserEntity second = Accounts.signUp("乙", "pw456");
        // Logs the second account in through the login screen with its phone extra and password.
        // online waits until the connected client's id ends with this account's id.
        Activity login = AppHost.launch(new Intent(AppContext.getInstance(), VerifyLoginActivity.class).putExtra("phone", second.getMobile()), 300);
        ((EditText) login.findViewById(com.renvivan.b_login.R.id.user_password)).setText("pw456");
        ChatApp.online(() -> login.findViewById(com.renvivan.b_login.R.id.login).performClick());
        MainActivity main = (MainActivity) AppHost.runUntil(() -> AppHost.front() instanceof MainActivity, 10000);
        // The messages tab is made before any message arrives, so its list shows them as they
        // come.
        RecyclerView rows = MainScreen.tab(main, R.id.main_messages, MqttFragment.class).getView().findViewById(R.id.recycler_view);
        peer = Peer.signUp("小李").online();
        peer.publish(second.getUserId(), peer.chat("你好"));
        AppHost.runUntil(() -> badge(main).equals("1"), 10000);
        assertEquals("1", badge(main));
        peer.publish(second.getUserId(), peer.chat("在吗"));
        AppHost.runUntil(() -> badge(main).equals("2"), 10000);
        AppHost.run(300);
        // Both messages land in one row whose count reads "2", showing they are stored once under
        // one chat.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2", MainScreen.text(rows.getChildAt(0).findViewById(R.id.message_count_view)));
        // No chat exists under the first account's chat id, so the first account's ended screens
        // stored nothing.
        assertNull(ChatDataManager.getInstance(main).getChat(ChatApp.chatId(peer.userId, first)));
    }

    /** The badge ignores "fit" messages, bad JSON and the sender whose chat is open. */
    @Test
    public void badgeIgnoresFitBadJsonAndTheSenderBeingRead() throws Exception {
        UserEntity me = ChatApp.signIn("我");
        ChatApp.online();
        MainActivity main = MainScreen.open();
        peer = Peer.signUp("小张").online();
        // Setting MESSAGESTATUS to the peer's id marks its chat as open, so the peer's normal chat
        // message must not count.
        prefs().setString("MESSAGESTATUS", peer.userId);
        peer.publish(me.getUserId(), "{\"message\":\"\",\"type\":\"fit\",\"userId\":\"100999\"}");
        peer.publish(me.getUserId(), "不是消息");
        peer.publish(me.getUserId(), peer.chat("在看"));
        // one connection keeps its order: once this last one counts, the others have been heard
        peer.publish(me.getUserId(), "{\"message\":\"路过\",\"type\":\"text\",\"userId\":\"100999\"}");
        AppHost.runUntil(() -> !badge(main).isEmpty(), 10000);
        // Of the four messages published, only the text from the other sender id counts, which
        // leaves the badge at "1".
        assertEquals("1", badge(main));
    }

    private static long stored(Peer from) {
        // Counts stored messages whose userId is the peer's, across all stored messages.
        return MessageDataManager.getInstance(AppContext.getInstance()).getAllMessages("").stream().filter(m -> from.userId.equals(m.getUserId())).count();
    }

    /** The message is heard and stored once. */
    private static void hear(UserEntity me, Peer from, String text) throws Exception {
        // Takes the count before publishing and waits for it to rise. It then requires exactly one
        // more, using the text as the failure message, so a duplicate store fails here.
        long before = stored(from);
        from.publish(me.getUserId(), from.chat(text));
        AppHost.runUntil(() -> stored(from) > before, 10000);
        assertEquals(text, before + 1, stored(from));
    }

    /**
     * Opens the chat screen through the ARouter path with the peer's name and id and an empty
     * icon. It returns the front activity after 500 ms.
     */
    private Activity chat(Peer with) {
        ARouter.getInstance().build("/chat/activity").withString("userName", with.username)
                .withString("userId", with.userId).withString("userIcon", "").navigation();
        return AppHost.run(500);
    }

    /**
     * Each message is stored once whichever screens are up: the main screen, a chat with the
     * sender, a chat with someone else, the main screen after a chat; the chat's history shows
     * each once.
     */
    private void eachMessageStoredOnce(UserEntity me, MainActivity main) throws Exception {
        peer = Peer.signUp("小王").online();
        other = Peer.signUp("小李").online();
        // The messages are checked in four situations: "一" with only the main screen up, "二"
        // inside the sender's chat, "三" from the other peer while that chat is open, and "四" back
        // on the main screen.
        hear(me, peer, "一");
        Activity chat = chat(peer);
        hear(me, peer, "二");
        hear(me, other, "三");
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.runUntil(() -> AppHost.front() == main, 10000);
        hear(me, peer, "四");
        RecyclerView history = chat(peer).findViewById(com.renvivan.b_chat.R.id.recycler_view);
        // The sender's history holds three items ("一", "二", "四"), since "三" belongs to the other
        // peer's chat.
        assertEquals(3, history.getAdapter().getItemCount());
    }

    /**
     * This variant and the next run the same checks; they differ only in whether the messages tab
     * fragment has been made.
     */
    @Test
    public void eachMessageIsStoredOnceWithoutTheMessagesTab() throws Exception {
        UserEntity me = ChatApp.signIn("我");
        ChatApp.online();
        eachMessageStoredOnce(me, MainScreen.open());
    }

    @Test
    public void eachMessageIsStoredOnceWithTheMessagesTab() throws Exception {
        UserEntity me = ChatApp.signIn("我");
        ChatApp.online();
        MainActivity main = MainScreen.open();
        MainScreen.tab(main, R.id.main_messages, MqttFragment.class);
        eachMessageStoredOnce(me, main);
    }

    /** Job 4: the version check's URL is kept for the settings screen; the update is offered, and 立即更新 downloads it. */
    @Test
    public void updateIsOfferedAndDownloads() throws Exception {
        Accounts.signUp("更新", "123456");
        MainScreen.open();
        // Polls for up to 10 s until the update dialog is shown. The saved download URL must end
        // in ".apk".
        AppHost.runUntil(() -> offer() != null, 10000);
        assertTrue(prefs().getString("ISUPLOADURL").endsWith(".apk"));
        // Tapping the dialog's update button must write industry.apk to external storage within 20
        // s.
        offer().findViewById(R.id.main_upload).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "industry.apk");
        AppHost.runUntil(apk::exists, 20000);
        assertTrue(apk.exists());
    }

    /** The update dialog, when it shows. */
    private static Dialog offer() {
        // Scans every dialog shown so far and returns the first one still showing that contains
        // the update button, or null if there is none. This lets runUntil poll it.
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.main_upload) != null).findFirst().orElse(null);
    }

    /** Job 5: back once asks again; twice within two seconds exits. */
    @Test
    public void backTwiceExits() throws Exception {
        Accounts.signUp("退出", "123456");
        MainActivity main = MainScreen.open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the "再点一次返回" toast and leaves the screen running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppHost.run(0);
        assertEquals("再点一次返回", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Starts at -1, so reading 0 afterwards shows that System.exit was called with status 0.
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // Replaces the security manager so that the exit call is recorded and turned into an
        // exception, which keeps the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            // This override is empty so every other permission check passes; only exit is
            // intercepted.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // A second back press within two seconds finishes the screen and calls exit. The old
            // security manager is restored even if the call throws.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException exit) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        assertEquals(0, status[0]);
    }

    /** Job 6: the permissions are asked through the dispatcher; once granted the location watch starts; the keep-alive services run. */
    @Test
    public void permissionsAndKeepAliveServices() throws Exception {
        Accounts.signUp("常驻", "123456");
        MainActivity main = MainScreen.open();
        // The screen requests its permissions with request code 1.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // The keep-alive services must be running, with ForegroundLiveService in the foreground
        // under its notification id.
        assertNotNull(AppHost.service(OnePixLiveService.class));
        assertNotNull(AppHost.service(MyJobService.class));
        assertEquals(ForegroundLiveService.NOTIFICATION_ID, shadowOf(AppHost.service(ForegroundLiveService.class)).getLastForegroundNotificationId());
        // restarted by the system after it was killed, a sticky service gets no intent
        assertEquals(Service.START_STICKY, AppHost.service(ForegroundLiveService.class).onStartCommand(null, 0, 2));

        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Grants the asked permissions to the app, then delivers the result with an int array of
        // zeros, where 0 is PackageManager.PERMISSION_GRANTED for each permission.
        shadowOf(AppContext.getInstance()).grantPermissions(asked);
        main.onRequestPermissionsResult(1, asked, new int[asked.length]);
        AppHost.run(0);
        // Once permission is granted, the location service must be started; CAMERA must be among
        // the permissions asked.
        assertNotNull(AppHost.service(LocationService.class));
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
    }
}
