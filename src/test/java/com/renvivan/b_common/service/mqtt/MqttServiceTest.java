/*
 * Runs the MQTT service for a stored user and checks three things: messages on the user's topic
 * reach registered listeners on the main thread, pubMsg publishes outward, and removed listeners
 * get nothing. Setup saves a user with a unique id, registers the listener, starts the service and
 * waits for onConnected. It then connects a separate Paho client, peer, to the same host to
 * publish and subscribe. The listener writes its findings into the shared fields that each test
 * then asserts on. Teardown unregisters the listener and disconnects the peer.
 */
package com.renvivan.b_common.service.mqtt;

import android.content.Intent;
import android.os.Looper;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.mqtt.Constants;
import com.renvivan.b_common.mqtt.MqttListener;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MqttServiceTest {

    /**
     * The id has a nanosecond suffix, so each test instance listens on a topic that no earlier run
     * used.
     */
    private final String userId = "mq" + System.nanoTime();
    private final List<String> heard = new ArrayList<>();
    private boolean connected;
    /**
     * Starts true and is AND-ed on each delivery, so a single delivery off the main looper leaves
     * it false for the rest of the test.
     */
    private boolean heardOnMain = true;
    private MqttClient peer;

    private final MqttListener listener = new MqttListener() {
        @Override
        public void onReceive(String topic, String message) {
            heardOnMain &= Looper.myLooper() == Looper.getMainLooper();
            heard.add(topic + ":" + message);
        }

        @Override
        public void onSendSucc() {
        }

        @Override
        public void onConnected() {
            connected = true;
        }

        @Override
        public void onLost() {
        }

        @Override
        public void onFail() {
        }
    };

    /**
     * Order matters here. The user is saved before the service starts, because the tests expect it
     * to listen on that user's id. The listener is added before the start, so that onConnected is
     * not missed.
     */
    @Before
    public void startForLoggedInUser() throws Exception {
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        UserShared.getInstance().saveUserData(user);
        MqttService.addMqttListener(listener);
        AppContext.getInstance().startService(new Intent(AppContext.getInstance(), MqttService.class));
        AppHost.runUntil(() -> connected, 10000);
        assertTrue(connected);
        // The peer gets its own nanosecond client id and in-memory persistence, so it does not
        // clash with the service's client on the same host.
        peer = new MqttClient(Constants.HOST, "peer" + System.nanoTime(), new MemoryPersistence());
        peer.connect();
    }

    @After
    public void stop() throws Exception {
        MqttService.removeMqttListener(listener);
        peer.disconnect();
    }

    @Test
    public void messageOnOwnTopicReachesListenerOnMainThread() throws Exception {
        // QoS 2 and not retained: only a subscriber already connected receives it, so receipt
        // proves the service's live subscription.
        peer.publish(userId, "{\"type\":\"text\"}".getBytes(StandardCharsets.UTF_8), 2, false);
        AppHost.runUntil(() -> !heard.isEmpty(), 10000);
        assertEquals(List.of(userId + ":{\"type\":\"text\"}"), heard);
        assertTrue(heardOnMain);
    }

    @Test
    public void pubMsgReachesThePeersTopic() throws Exception {
        List<String> got = new ArrayList<>();
        // The peer subscribes before pubMsg is called, otherwise the non-retained message could be
        // published before anyone listens.
        peer.subscribe("peer-" + userId, 2, (topic, message) -> got.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        MqttService.getMqttConfig().pubMsg("peer-" + userId, "hello", 2);
        AppHost.runUntil(() -> !got.isEmpty(), 10000);
        assertEquals(List.of("hello"), got);
    }

    @Test
    public void removedListenerHearsNothing() throws Exception {
        // The listener is removed before publishing. A fixed 1500 ms run follows, because nothing
        // should arrive and there is no event to wait for.
        MqttService.removeMqttListener(listener);
        peer.publish(userId, "late".getBytes(StandardCharsets.UTF_8), 2, false);
        AppHost.run(1500);
        assertTrue(heard.isEmpty());
    }
}
