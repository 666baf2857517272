/*
 * Robolectric tests drive the one-to-one chat screen end to end, checking what the peer hears,
 * what the message store keeps under the chat's id and what the list shows. Each test signs a user
 * in, brings a peer online and opens the chat through the router. It then types, taps, touches or
 * publishes as the peer. Every test must call open() first, since each helper reads the me, peer
 * and chat fields it sets. close() takes the peer offline and signs out after each test.
 */
package com.renvivan.b_chat.chat.views;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvivan.b_chat.R;
import com.renvivan.b_chat.utils.RecorderHelper;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.camera.CameraActivity;
import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.db.manager.ChatDataManager;
import com.renvivan.b_common.db.manager.MessageDataManager;
import com.renvivan.b_common.entity.chat.MqttEntity;
import com.renvivan.b_common.entity.chat.MqttMessageEntity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.mqtt.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import host.AppHost;
import testutil.ChatApp;
import testutil.MainScreen;
import testutil.MediaRows;
import testutil.Peer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The signed-in user; its user id is the topic that peers publish to when they write to this
     * user.
     */
    private UserEntity me;
    /**
     * The other side of the open chat; its heard list holds what it received, and tests read it
     * from index 0 in order of arrival.
     */
    private Peer peer;
    /**
     * The chat screen under test; tests that close and reopen the chat replace it with the new
     * instance.
     */
    private ChatActivity chat;

    /**
     * Order matters: the user must be signed in and online, and the peer online, before the chat
     * opens, or nothing sent reaches the peer.
     */
    private void open() throws Exception {
        me = ChatApp.signIn("我");
        ChatApp.online();
        peer = Peer.signUp("小王").online();
        // the keyboard's height, which the login screen stores on a device: the emoticon panel takes it
        SharePreferenceUtil.getInstance(AppContext.getInstance()).setInt("FITNESS_SOFTKEY_HEIGHT", 600);
        chat = chatWithPeer();
    }

    /** Opens the chat with the peer, as the messages tab and the user page open it. */
    private ChatActivity chatWithPeer() {
        // Opens the chat by router path with the peer's name, id and an empty icon; the screen in
        // front after 500 ms is cast, so any other screen on top throws ClassCastException.
        ARouter.getInstance().build("/chat/activity").withString("userName", peer.username)
                .withString("userId", peer.userId).withString("userIcon", "").navigation();
        return (ChatActivity) AppHost.run(500);
    }

    /**
     * Presses back through the chat's own key handler, as the device key would, so that a test can
     * reopen the chat and see what comes back from the store.
     */
    private void back() {
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Runs after every test; peer stays null if open() failed before the peer signed up, which is
     * why it is checked, while signOut runs in any case.
     */
    @After
    public void close() throws Exception {
        if (peer != null) {
            peer.offline();
        }
        ChatApp.signOut();
    }

    /**
     * The id both sides share for this chat: sent messages carry it as togetherId, and stored()
     * filters on it.
     */
    private String together() {
        return ChatApp.chatId(peer.userId, me);
    }

    private RecyclerView list() {
        return chat.findViewById(R.id.recycler_view);
    }

    /**
     * The holder is null for a row that is not laid out, so this only works for positions on
     * screen.
     */
    private TextView view(int position, int id) {
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String bubble(int position) {
        return view(position, R.id.comm_recomm_content).getText().toString();
    }

    /**
     * Reads every stored message and keeps only this chat's, so messages from other senders or
     * chats are not counted.
     */
    private List<MqttMessageEntity> stored() {
        return MessageDataManager.getInstance(AppContext.getInstance()).getAllMessages("").stream()
                .filter(m -> together().equals(m.getTogetherId())).collect(Collectors.toList());
    }

    @Test
    public void textWithEmoticonGoesToThePeerAndIsStored() throws Exception {
        open();
        assertEquals("小王", ((TextView) chat.findViewById(R.id.header_name)).getText().toString());
        chat.chatText.setText("你好");
        // 2 is the length of 你好, so the emoticon is inserted after the text rather than before it.
        chat.chatText.setSelection(2);
        chat.findViewById(R.id.chat_face).performClick();
        AppHost.run(500);
        RecyclerView page = chat.findViewById(R.id.recyclerView);
        // The first emoticon of the panel; it goes into the box as one picture span, and the
        // asserts below show it is sent as [f001].
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(chat.chatText.getText().getSpans(0, chat.chatText.length(), ImageSpan.class).length == 1);
        chat.findViewById(R.id.chat_send).performClick();

        // The raw message starts with "2|", and heard() strips those two characters before parsing
        // the JSON.
        JsonObject sent = heard();
        assertTrue(peer.heard.get(0).startsWith("2|"));
        // Waits until the message is in the store before comparing it, since storing may lag the
        // send.
        AppHost.runUntil(() -> !stored().isEmpty(), 5000);
        assertEquals("你好[f001]", sent.get("message").getAsString());
        assertEquals("text", sent.get("type").getAsString());
        assertEquals(me.getUserId(), sent.get("userId").getAsString());
        assertEquals(together(), sent.get("togetherId").getAsString());
        assertEquals("你好[f001]", stored().get(0).getMessage());
        assertEquals("", chat.chatText.getText().toString());
    }

    @Test
    public void incomingMessageFromThePeerIsShownStoredAndReadAgainAsHistory() throws Exception {
        open();
        // The peer publishes on this user's id; the message is expected both in the list and in
        // the store.
        peer.publish(me.getUserId(), peer.chat("在吗[f002]"));
        AppHost.runUntil(() -> !stored().isEmpty(), 10000);
        assertEquals("在吗[f002]", bubble(0));

        back();
        chat = chatWithPeer();
        // After reopening, one row shows that the history is read from the store once, with no
        // duplicate of the live message.
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("在吗[f002]", bubble(0));
        // the emoticon shows as its picture, as in the own bubbles
        Spanned text = (Spanned) view(0, R.id.comm_recomm_content).getText();
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    /** The peer's messages are labelled HH:mm when the chat opens again, one heard while it was closed too. */
    @Test
    public void peerMessagesAreLabelledWithTheirTimeOnReopening() throws Exception {
        open();
        peer.publish(me.getUserId(), peer.chat("一"));
        AppHost.runUntil(() -> stored().size() == 1, 10000);
        back();
        MainScreen.open();  // with no chat open, the main screen stores what comes
        peer.publish(me.getUserId(), peer.chat("二"));
        AppHost.runUntil(() -> stored().size() == 2, 10000);

        chat = chatWithPeer();
        assertEquals(2, list().getAdapter().getItemCount());
        // HH:mm means two digits, a colon and two digits, e.g. 09:05.
        assertTrue(view(0, R.id.comments_time).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(view(1, R.id.comments_time).getText().toString().matches("\\d\\d:\\d\\d"));
    }

    /** The peer's message heard while the camera is in front is in the chat on return. */
    @Test
    public void peerMessageWhileTheCameraIsOpenIsInTheChatOnReturn() throws Exception {
        open();
        // Opens the camera from the more panel; the chat stays under it while the peer's message
        // arrives.
        Activity camera = pick(R.id.face_camera);
        assertTrue(camera instanceof CameraActivity);
        peer.publish(me.getUserId(), peer.chat("拍好了吗"));
        AppHost.runUntil(() -> !stored().isEmpty(), 10000);
        camera.finish();
        // Finishing the camera must bring back the same chat instance, not a new one, with the
        // message already in its list.
        assertEquals(chat, AppHost.run(100));
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("拍好了吗", bubble(0));
        assertEquals(1, stored().size());
    }

    /** The open peer's messages are stored read, others' unread under their own chat id, gym events not at all. */
    @Test
    public void storesThePeersMessagesAsReadOthersAsUnreadAndNoGymEvents() throws Exception {
        open();
        Peer other = Peer.signUp("小李").online();
        // A gym event with type fit, which must never reach the message store.
        other.publish(Constants.GYM_TOPIC, "{\"message\":\"\",\"type\":\"fit\"}");
        other.publish(me.getUserId(), other.chat("一"));
        other.publish(me.getUserId(), other.chat("二"));
        peer.publish(me.getUserId(), peer.chat("三"));
        String otherChat = ChatApp.chatId(other.userId, me);
        // Waits until the open chat has its message and the other sender's chat row counts both of
        // that sender's messages as unread.
        AppHost.runUntil(() -> !stored().isEmpty() && ChatDataManager.getInstance(chat).getChat(otherChat) != null
                && ChatDataManager.getInstance(chat).getChat(otherChat).getCount() == 2, 10000);
        other.offline();

        MqttEntity otherRow = ChatDataManager.getInstance(chat).getChat(otherChat);
        assertEquals(other.userId, otherRow.getUserId());
        // The other chat's row keeps the last message from that sender, 二, not the first.
        assertEquals("二", otherRow.getMessage());
        // The open chat's row counts zero unread, since its message was shown as it came.
        assertEquals(0, ChatDataManager.getInstance(chat).getChat(together()).getCount());
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("三", bubble(0));
        assertTrue(MessageDataManager.getInstance(chat).getAllMessages("").stream().noneMatch(m -> "fit".equals(m.getType())));
    }

    /** What the user sends after another sender's message still carries the open chat's key. */
    @Test
    public void sentAfterAnotherSendersMessageKeepsTheOpenChatsKey() throws Exception {
        open();
        Peer other = Peer.signUp("小李").online();
        other.publish(me.getUserId(), other.chat("一"));
        String otherChat = ChatApp.chatId(other.userId, me);
        AppHost.runUntil(() -> ChatDataManager.getInstance(chat).getChat(otherChat) != null, 10000);
        other.offline();
        // Sent after another sender's message arrived, the send must still use the open chat's id,
        // not the other sender's.
        chat.chatText.setText("好");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals(together(), heard().get("togetherId").getAsString());
    }

    /** The peer's voice shows its length in the bubble, also when its message field has a text. */
    @Test
    public void peerVoiceShowsItsLength() throws Exception {
        open();
        // Starts from an ordinary chat message and turns it into audio of 8 seconds; the bubble
        // must show 8, not the text 语音.
        JsonObject voice = JsonParser.parseString(peer.chat("语音")).getAsJsonObject();
        voice.addProperty("type", "audio");
        voice.addProperty("recordTime", 8);
        peer.publish(me.getUserId(), voice.toString());
        AppHost.runUntil(() -> !stored().isEmpty(), 10000);
        assertEquals("8", bubble(0));
    }

    /**
     * Waits up to 15 s, then requires exactly one heard message; the first two characters come
     * before the JSON and are dropped.
     */
    private JsonObject heard() {
        AppHost.runUntil(() -> !peer.heard.isEmpty(), 15000);
        assertEquals(1, peer.heard.size());
        return JsonParser.parseString(peer.heard.get(0).substring(2)).getAsJsonObject();
    }

    /**
     * Touches the view's centre through the activity's dispatch, as a finger would; e.g. a 200×80
     * view at (100, 900) is touched at (200, 940).
     */
    private void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    /** Holds 按住 说话 about two seconds while the device's recorder writes the bytes; gives what the peer hears. */
    private JsonObject speak(byte[] voice) throws Exception {
        // Counts what the peer heard so far, so that the recording's message is found at index
        // before.
        int before = peer.heard.size();
        touch(chat.speakView, MotionEvent.ACTION_DOWN);
        AppHost.run(300);
        // The microphone overlay must be up while the button is held.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.microphone_layout).getVisibility());
        File file = new File(RecorderHelper.outputPath);  // what the device's recorder writes
        file.getParentFile().mkdirs();
        // The recorder writes nothing here on its own, so the test puts the bytes in its output
        // file while recording is in progress.
        Files.write(file.toPath(), voice);
        // Held about 2.2 s; the sent recordTime is 2, as the test below checks.
        AppHost.run(2200);
        touch(chat.speakView, MotionEvent.ACTION_UP);
        AppHost.runUntil(() -> peer.heard.size() > before, 15000);
        return JsonParser.parseString(peer.heard.get(before).substring(2)).getAsJsonObject();
    }

    @Test
    public void heldVoiceIsRecordedUploadedAndSent() throws Exception {
        open();
        // Switches the input to voice, which brings up the hold-to-speak button.
        chat.findViewById(R.id.chat_voice).performClick();
        byte[] voice = "voice".getBytes(StandardCharsets.UTF_8);
        JsonObject sent = speak(voice);
        assertEquals("audio", sent.get("type").getAsString());
        assertEquals(2, sent.get("recordTime").getAsInt());
        assertTrue(sent.get("path").getAsString().matches("xmai//local/\\d+_luyin.3gp"));
        // The bytes under the sent path in the object store must equal what the recorder wrote.
        assertArrayEquals(voice, ChatApp.stored(sent.get("path").getAsString()));
        AppHost.runUntil(() -> !stored().isEmpty(), 5000);
        assertEquals("audio", stored().get(0).getType());

        // the next recording is an object of its own: the first message still plays its voice
        byte[] again = "again".getBytes(StandardCharsets.UTF_8);
        JsonObject next = speak(again);
        assertArrayEquals(again, ChatApp.stored(next.get("path").getAsString()));
        assertArrayEquals(voice, ChatApp.stored(sent.get("path").getAsString()));
    }

    /** Taps 更多 and one of its entries; gives the screen that it opens. */
    private Activity pick(int entry) {
        // Opens the more panel and waits before tapping, so that the entry is on screen.
        chat.findViewById(R.id.chat_add).performClick();
        AppHost.run(300);
        chat.findViewById(entry).performClick();
        return AppHost.run(300);
    }

    @Test
    public void photoFromTheCameraIsUploadedAndSent() throws Exception {
        open();
        Activity camera = pick(R.id.face_camera);
        assertTrue(camera instanceof CameraActivity);
        camera.findViewById(com.renvivan.b_common.R.id.camera_capture).performClick();
        // the host's camera takes an empty picture: the photo's bytes are the test's
        File photo = camera.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"))[0];
        // Known bytes are written so that the uploaded object can be compared with them.
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        camera.findViewById(com.renvivan.b_common.R.id.camera_confirm).performClick();

        JsonObject sent = heard();
        assertEquals("img", sent.get("type").getAsString());
        assertTrue(sent.get("path").getAsString().matches("xmai/replyimg/\\d+_" + photo.getName()));
        assertArrayEquals("photo".getBytes(StandardCharsets.UTF_8), ChatApp.stored(sent.get("path").getAsString()));
        // The cover is the photo's local path, not an uploaded one.
        assertEquals(photo.getPath(), sent.get("cover").getAsString());
    }

    @Test
    public void videoFromTheGalleryIsUploadedWithItsCoverAndSent() throws Exception {
        open();
        // A small file in the chat's cache stands for the video.
        File video = new File(chat.getCacheDir(), "run.mp4");
        Files.write(video.toPath(), "video".getBytes(StandardCharsets.UTF_8));
        MediaRows.hold(video);
        Activity gallery = pick(R.id.face_photo);
        assertTrue(gallery instanceof VideoSelectedActivity);
        RecyclerView media = gallery.findViewById(com.renvivan.b_common.R.id.video_recycler);
        // Ticks the first row, which is this video, as the sent path's name and bytes show.
        media.findViewHolderForAdapterPosition(0).itemView.findViewById(com.renvivan.b_common.R.id.cbox).performClick();
        AppHost.run(100);
        gallery.findViewById(com.renvivan.b_common.R.id.video_confirm).performClick();

        JsonObject sent = heard();
        assertEquals("video", sent.get("type").getAsString());
        assertTrue(sent.get("path").getAsString().matches("xmai//local/\\d+_run.mp4"));
        assertArrayEquals("video".getBytes(StandardCharsets.UTF_8), ChatApp.stored(sent.get("path").getAsString()));
        // The cover is uploaded as well; only its being non-empty is checked.
        assertTrue(ChatApp.stored(sent.get("cover").getAsString()).length > 0);
    }
}
