/*
 * Started service that owns one Paho async client, connected as the stored user with automatic
 * reconnect and a kept session. On every completed connection, reconnects included, it subscribes
 * to the user's id topic at QoS 2 and to the gym topic at QoS 0. notifyListeners re-posts each
 * library callback to the main looper, so listeners run on the UI thread. The running instance is
 * exposed statically for publishing and cleared on destroy.
 */
package com.renvivan.b_common.service.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.mqtt.Constants;
import com.renvivan.b_common.mqtt.MqttListener;
import com.renvivan.b_common.utils.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息服务: keeps the logged-in user connected to the broker, subscribed to his own id (chat)
 * and to the gym topic, and hands what arrives to the listeners on the main thread.
 */
public class MqttService extends Service implements MqttCallbackExtended {

    /**
     * Static and copy-on-write: listeners outlive service restarts and may unregister during
     * delivery.
     */
    private static final List<MqttListener> listeners = new CopyOnWriteArrayList<>();
    private static MqttService mqttConfig;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MqttAsyncClient client;
    private String userId;

    public static void addMqttListener(MqttListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeMqttListener(MqttListener listener) {
        listeners.remove(listener);
    }

    /** The running service, through which messages are published; null until it is started. */
    public static MqttService getMqttConfig() {
        return mqttConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mqttConfig = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // once connected, the client reconnects by itself; a user who logged in since gets his own
        if (client == null || !UserShared.getInstance().getUserId().equals(userId)) {
            // Drops any client belonging to the previous user before connecting as the current
            // one.
            disconnect();
            connect();
        }
        return START_STICKY;
    }

    private void connect() {
        userId = UserShared.getInstance().getUserId();
        // With no logged-in user nothing connects and client stays null, so the next start command
        // tries again.
        if (userId.isEmpty()) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // When offline it reports onNoNetWork and leaves client null; the next start command
        // retries.
        if (info == null || !info.isConnected()) {
            notifyListeners(MqttListener::onNoNetWork);
            return;
        }
        try {
            // The client id is fixed per user, which with the kept session lets the broker resume
            // that user's subscriptions.
            client = new MqttAsyncClient(Constants.HOST, "xiaomai_" + userId, new MemoryPersistence());
            client.setCallback(this);
            MqttConnectOptions options = new MqttConnectOptions();
            // a kept session lets chat messages (QoS 2) wait at the broker while the user is away
            options.setCleanSession(false);
            // After a reconnect the library calls connectComplete again, which subscribes both
            // topics anew.
            options.setAutomaticReconnect(true);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // The failure goes only to the listeners; no retry is scheduled here, so
                    // another start command is needed.
                    Log.e("MQTT 连接失败 " + exception);
                    notifyListeners(MqttListener::onFail);
                }
            });
        } catch (MqttException e) {
            Log.e("MQTT 连接失败 " + e);
            notifyListeners(MqttListener::onFail);
        }
    }

    /**
     * Sends the payload as UTF-8 without the retained flag; delivery is reported later through
     * deliveryComplete as onSendSucc.
     */
    public void pubMsg(String topic, String json, int qos) {
        try {
            client.publish(topic, json.getBytes(StandardCharsets.UTF_8), qos, false);
        } catch (MqttException e) {
            Log.e("MQTT 发送失败 " + e);
            notifyListeners(MqttListener::onFail);
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        try {
            // Subscribing in this callback, rather than once after connect, restores both topics
            // on each reconnect.
            client.subscribe(new String[]{userId, Constants.GYM_TOPIC}, new int[]{2, 0});
        } catch (MqttException e) {
            Log.e("MQTT 订阅失败 " + e);
        }
        // onConnected is reported even when the subscribe call threw.
        notifyListeners(MqttListener::onConnected);
    }

    @Override
    public void connectionLost(Throwable cause) {
        notifyListeners(MqttListener::onLost);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Decoded on the library's thread; only the listener calls move to the main thread.
        String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
        notifyListeners(listener -> listener.onReceive(topic, payload));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        notifyListeners(MqttListener::onSendSucc);
    }

    private void notifyListeners(final Event event) {
        // Posted rather than run inline, so listeners run on the main looper in the order the
        // events arrived.
        mainHandler.post(() -> {
            for (MqttListener listener : listeners) {
                event.on(listener);
            }
        });
    }

    /**
     * Lets each callback pick which listener method to call while sharing one posting loop.
     */
    private interface Event {
        void on(MqttListener listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before disconnecting, so callers stop getting a service that is shutting down.
        mqttConfig = null;
        disconnect();
    }

    private void disconnect() {
        try {
            if (client != null) {
                client.disconnect();
            }
        } catch (MqttException e) {
            Log.e("MQTT 断开失败 " + e);
        }
        // Nulled even when disconnect threw, so the next connect always builds a new client.
        client = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
