package testutil;

import android.content.Intent;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_user.network.manager.UserRequestManager;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import host.AppHost;

/** The app signed in as a new account, online on the broker, with pages routed in this test's app. */
public final class ChatApp {

    private ChatApp() {
    }

    /**
     * Signs a new account in. The app of this test was created with the last test's login and may
     * have asked for MqttService: logged out first, that service connects nobody.
     */
    public static UserEntity signIn(String name) throws Exception {
        signOut();  // screens of earlier tests may still be listening
        UserShared.getInstance().logout();
        return Accounts.signUp(name, "123456");
    }

    /** Connects the app to the broker as the signed-in user. */
    public static void online() throws Exception {
        online(() -> AppContext.getInstance().startService(new Intent(AppContext.getInstance(), MqttService.class)));
    }

    /**
     * Runs what makes the app connect (the service's start, a login) and waits for this app's own
     * client of the signed-in user: an earlier test's client may still be connecting or
     * reconnecting, and its onConnected reaches the listeners of this test too.
     */
    public static void online(Runnable start) throws Exception {
        start.run();
        Field client = MqttService.class.getDeclaredField("client");
        client.setAccessible(true);
        AppHost.runUntil(() -> connected(client), 10000);
        AppHost.run(300);  // the subscription to the own id is on its way
        if (!connected(client)) {
            throw new AssertionError("not connected to the broker");
        }
    }

    private static boolean connected(Field client) {
        try {
            MqttService service = MqttService.getMqttConfig();
            MqttAsyncClient own = service == null ? null : (MqttAsyncClient) client.get(service);
            return own != null && own.isConnected() && own.getClientId().endsWith("_" + UserShared.getInstance().getUserId());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screens this test left open stop listening (the listener list outlives the test's app). */
    public static void signOut() throws Exception {
        Field listeners = MqttService.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    /** The chat id of a conversation: the last three digits of the other side's id, then of the own. */
    public static String chatId(String userId, UserEntity me) {
        return userId.substring(userId.length() - 3) + me.getUserId().substring(me.getUserId().length() - 3);
    }

    /** A contact: the app asks the peer, the peer accepts. */
    public static void befriend(Peer peer, UserEntity me) throws Exception {
        Accounts.request(callback -> UserRequestManager.getInstance().getAddressBook(peer.userId, callback));
        peer.post("/ywan/addressBook/update", "status", "1", "userId", me.getUserId());
    }

    /** The app accepts the peer's request. */
    public static void accept(Peer peer) {
        Accounts.request(callback -> UserRequestManager.getInstance().passAddressBook(1, peer.userId, callback));
    }

    /** An object of the stand-in's object store. */
    public static byte[] stored(String key) throws IOException {
        try (InputStream in = new URL("http://" + System.getProperty("xiaomai.server", "127.0.0.1:8866") + "/xmai/" + key).openStream()) {
            return in.readAllBytes();
        }
    }
}
