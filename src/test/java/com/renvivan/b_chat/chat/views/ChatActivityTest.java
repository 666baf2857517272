package com.renvivan.b_chat.chat.views;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import testutil.MediaRows;
import testutil.Peer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private UserEntity me;
    private Peer peer;
    private ChatActivity chat;

    private void open() throws Exception {
        me = ChatApp.signIn("我");
        ChatApp.online();
        peer = Peer.signUp("小王").online();
        // the keyboard's height, which the login screen stores on a device: the emoticon panel takes it
        SharePreferenceUtil.getInstance(AppContext.getInstance()).setInt("FITNESS_SOFTKEY_HEIGHT", 600);
        ARouter.getInstance().build("/chat/activity").withString("userName", peer.username)
                .withString("userId", peer.userId).withString("userIcon", "").navigation();
        chat = (ChatActivity) AppHost.run(500);
    }

    @After
    public void close() throws Exception {
        if (peer != null) {
            peer.offline();
        }
        ChatApp.signOut();
    }

    /** The chat id: the last three digits of the other side's id, then of the own. */
    private String chatId(String userId) {
        return userId.substring(userId.length() - 3) + me.getUserId().substring(me.getUserId().length() - 3);
    }

    private String together() {
        return chatId(peer.userId);
    }

    private RecyclerView list() {
        return chat.findViewById(R.id.recycler_view);
    }

    private String bubble(int position) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.comm_recomm_content)).getText().toString();
    }

    private List<MqttMessageEntity> stored() {
        return MessageDataManager.getInstance(chat).getAllChat("").stream()
                .filter(m -> together().equals(m.getTogetherId())).collect(Collectors.toList());
    }

    @Test
    public void textWithEmoticonGoesToThePeerAndIsStored() throws Exception {
        open();
        assertEquals("小王", ((TextView) chat.findViewById(R.id.header_name)).getText().toString());
        chat.chatText.setText("你好");
        chat.chatText.setSelection(2);
        chat.findViewById(R.id.chat_face).performClick();
        AppHost.run(500);
        RecyclerView page = chat.findViewById(R.id.recyclerView);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(chat.chatText.getText().getSpans(0, chat.chatText.length(), ImageSpan.class).length == 1);
        chat.findViewById(R.id.chat_send).performClick();

        JsonObject sent = heard();
        assertTrue(peer.heard.get(0).startsWith("2|"));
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
        peer.publish(me.getUserId(), peer.chat("在吗[f002]"));
        AppHost.runUntil(() -> !stored().isEmpty(), 10000);
        assertEquals("在吗[f002]", bubble(0));

        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ARouter.getInstance().build("/chat/activity").withString("userName", peer.username)
                .withString("userId", peer.userId).withString("userIcon", "").navigation();
        chat = (ChatActivity) AppHost.run(500);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("在吗[f002]", bubble(0));
    }

    /** The open peer's messages are stored read, others' unread under their own chat id, gym events not at all. */
    @Test
    public void storesThePeersMessagesAsReadOthersAsUnreadAndNoGymEvents() throws Exception {
        open();
        Peer other = Peer.signUp("小李").online();
        other.publish(Constants.GYM_TOPIC, "{\"message\":\"\",\"type\":\"fit\"}");
        other.publish(me.getUserId(), other.chat("一"));
        other.publish(me.getUserId(), other.chat("二"));
        peer.publish(me.getUserId(), peer.chat("三"));
        String otherChat = chatId(other.userId);
        AppHost.runUntil(() -> !stored().isEmpty() && ChatDataManager.getInstance(chat).getChat(otherChat) != null
                && ChatDataManager.getInstance(chat).getChat(otherChat).getCount() == 2, 10000);
        other.offline();

        MqttEntity otherRow = ChatDataManager.getInstance(chat).getChat(otherChat);
        assertEquals(other.userId, otherRow.getUserId());
        assertEquals("二", otherRow.getMessage());
        assertEquals(0, ChatDataManager.getInstance(chat).getChat(together()).getCount());
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("三", bubble(0));
        assertTrue(MessageDataManager.getInstance(chat).getAllChat("").stream().noneMatch(m -> "fit".equals(m.getType())));
    }

    private JsonObject heard() {
        AppHost.runUntil(() -> !peer.heard.isEmpty(), 15000);
        assertEquals(1, peer.heard.size());
        return JsonParser.parseString(peer.heard.get(0).substring(2)).getAsJsonObject();
    }

    private void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    @Test
    public void heldVoiceIsRecordedUploadedAndSent() throws Exception {
        open();
        chat.findViewById(R.id.chat_voice).performClick();
        touch(chat.speakView, MotionEvent.ACTION_DOWN);
        AppHost.run(300);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.microphone_layout).getVisibility());
        byte[] voice = "voice".getBytes(StandardCharsets.UTF_8);
        File file = new File(RecorderHelper.output_Path);  // what the device's recorder writes
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), voice);
        AppHost.run(2200);
        touch(chat.speakView, MotionEvent.ACTION_UP);

        JsonObject sent = heard();
        assertEquals("audio", sent.get("type").getAsString());
        assertEquals(2, sent.get("recordTime").getAsInt());
        assertEquals("xmai//local/luyin.3gp", sent.get("path").getAsString());
        assertArrayEquals(voice, ChatApp.stored(sent.get("path").getAsString()));
        AppHost.runUntil(() -> !stored().isEmpty(), 5000);
        assertEquals("audio", stored().get(0).getType());
    }

    /** Taps 更多 and one of its entries; gives the screen that it opens. */
    private Activity pick(int entry) {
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
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        camera.findViewById(com.renvivan.b_common.R.id.camera_confirm).performClick();

        JsonObject sent = heard();
        assertEquals("img", sent.get("type").getAsString());
        assertTrue(sent.get("path").getAsString().matches("xmai/replyimg/\\d+_" + photo.getName()));
        assertArrayEquals("photo".getBytes(StandardCharsets.UTF_8), ChatApp.stored(sent.get("path").getAsString()));
        assertEquals(photo.getPath(), sent.get("cover").getAsString());
    }

    @Test
    public void videoFromTheGalleryIsUploadedWithItsCoverAndSent() throws Exception {
        open();
        File video = new File(chat.getCacheDir(), "run.mp4");
        Files.write(video.toPath(), "video".getBytes(StandardCharsets.UTF_8));
        MediaRows.hold(video);
        Activity gallery = pick(R.id.face_photo);
        assertTrue(gallery instanceof VideoSelectedActivity);
        RecyclerView media = gallery.findViewById(com.renvivan.b_common.R.id.video_recycler);
        media.findViewHolderForAdapterPosition(0).itemView.findViewById(com.renvivan.b_common.R.id.cbox).performClick();
        AppHost.run(100);
        gallery.findViewById(com.renvivan.b_common.R.id.video_confirm).performClick();

        JsonObject sent = heard();
        assertEquals("video", sent.get("type").getAsString());
        assertEquals("xmai//local/run.mp4", sent.get("path").getAsString());
        assertArrayEquals("video".getBytes(StandardCharsets.UTF_8), ChatApp.stored(sent.get("path").getAsString()));
        assertTrue(ChatApp.stored(sent.get("cover").getAsString()).length > 0);
    }
}
