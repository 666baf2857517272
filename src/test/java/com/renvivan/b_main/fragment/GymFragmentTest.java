/*
 * Robolectric tests for the gym tab: the board of members present, check-in and check-out driven
 * by simulated GPS fixes, and the MQTT "fit" messages that make boards reload. Setup signs up a
 * member, grants location permissions, starts MqttService and LocationService, and waits for the
 * app's MQTT connection. It then connects a separate MqttClient, the board, subscribed to the gym
 * topic, so that every message published there is collected in heard. The member's check-in state
 * is read back from the FITSTATUS preference, which the tests expect to be 0 before any check-in,
 * 1 after checking in and 2 after checking out.
 */
package com.renvivan.b_main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;

import com.renvivan.b_common.db.SharePreferenceUtil;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.mqtt.Constants;
import com.renvivan.b_common.mqtt.MqttListener;
import com.renvivan.b_common.service.location.LocationService;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_main.R;
import com.renvivan.b_user.user.views.UserActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import host.AppHost;
import testutil.Accounts;
import testutil.MainScreen;
import testutil.Peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.MainScreen.text;

@RunWith(RobolectricTestRunner.class)
public class GymFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A CopyOnWriteArrayList is used because the paho client adds to this list from its own
     * callback thread while the test thread reads it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private UserEntity me;
    private MqttClient board;
    private GymFragment gym;
    private boolean connected;
    /**
     * Counts the simulated fixes so that each new fix gets a later elapsed time than the one
     * before.
     */
    private int fixes;

    /**
     * Only onConnected does anything, and it is what lets setup wait until the app's MQTT
     * connection is up before the board subscribes.
     */
    private final MqttListener connection = new MqttListener() {
        public void onReceive(String topic, String message) {
        }

        public void onSendSucc() {
        }

        public void onConnected() {
            connected = true;
        }

        public void onLost() {
        }

        public void onFail() {
        }
    };

    /** A member signed in, location allowed, and the services AppContext starts for him running. */
    @Before
    public void signedIn() throws Exception {
        me = Accounts.signUp("健身者", "123456");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MqttService.addMqttListener(connection);
        app.startService(new Intent(app, MqttService.class));
        app.startService(new Intent(app, LocationService.class));
        AppHost.runUntil(() -> connected, 10000);
        // The client id gets nanoTime so that each test's board has a fresh id, because a broker
        // drops an existing session when another client connects with the same id.
        board = new MqttClient(Constants.HOST, "board" + System.nanoTime(), new MemoryPersistence());
        board.connect();
        board.subscribe(Constants.GYM_TOPIC, (topic, message) -> heard.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
    }

    @After
    public void stop() throws Exception {
        // Clearing the property stops the zero fit time set in one test from carrying into the
        // next test.
        System.clearProperty("xiaomai.server.fitMillis");
        MqttService.removeMqttListener(connection);
        MqttService.removeMqttListener(gym);
        board.disconnect();
    }

    private int fitStatus() {
        return SharePreferenceUtil.getInstance(app).getInt("FITSTATUS");
    }

    private void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The first fix gets 1 minute of elapsed time and the second gets 2 minutes, so every fix
        // is strictly newer than the previous one.
        location.setElapsedRealtimeNanos(TimeUnit.MINUTES.toNanos(++fixes));
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private RecyclerView grid() {
        return gym.getView().findViewById(R.id.recyclerView);
    }

    /** The grid's row of the given name (the newest rows are last), or null. */
    private View row(String name) {
        // The grid is scrolled to its last item because the newest rows come last and only
        // laid-out children are searched, so a row outside the laid-out range is not found.
        grid().scrollToPosition(grid().getAdapter().getItemCount() - 1);
        AppHost.run(100);
        for (int i = 0; i < grid().getChildCount(); i++) {
            if (name.equals(text(grid().getChildAt(i).findViewById(R.id.member_name)))) {
                return grid().getChildAt(i);
            }
        }
        return null;
    }

    /** The user page the app asks for on a tap on the row of the given name. */
    private Intent tapMember(String name) {
        row(name).performClick();
        // The test waits until UserActivity is in front, then finishes it so the next tap starts
        // from the gym screen again, and returns the intent that page was started with.
        Activity page = AppHost.runUntil(() -> AppHost.front() instanceof UserActivity, 10000);
        page.finish();
        AppHost.run(0);
        return page.getIntent();
    }

    /** Job 1: the board, and a tap on a member opens his user page as not yet a contact (2), then as a contact (1). */
    @Test
    public void boardAndMemberPageWithContactStatus() throws Exception {
        // The nanoTime suffix keeps the peer's name to at most five digits while making a clash
        // with earlier sign-ups unlikely, and the footPoint save gives the board a row for him.
        Peer other = Peer.signUp("路人" + System.nanoTime() % 100000);
        other.post("/ywan/footPoint/save");
        gym = MainScreen.gym();

        // The now_view count must equal the grid's rows, and a time_view of 00:00--00:00 together
        // with FITSTATUS 0 shows the member has not checked in.
        assertEquals(String.valueOf(grid().getAdapter().getItemCount()), text(gym.now_view));
        assertTrue(Integer.parseInt(text(gym.day_view)) >= 1);
        assertEquals("00:00--00:00", text(gym.time_view));
        assertEquals(0, fitStatus());

        Intent page = tapMember(other.username);
        assertEquals(other.userId, page.getStringExtra("userId"));
        assertEquals(other.username, page.getStringExtra("userName"));
        // The status is 2 before either side has saved the other as a contact, and it becomes 1
        // only after both directions are saved below.
        assertEquals(2, page.getIntExtra("status", 0));

        other.post("/ywan/addressBook/save", "toUserId", me.getUserId());
        // The member's side of the contact is saved through a fresh login with his own
        // credentials.
        Peer.login(me.getMobile(), "123456").post("/ywan/addressBook/save", "toUserId", other.userId);
        assertEquals(1, tapMember(other.username).getIntExtra("status", 0));
    }

    /**
     * Job 2: arriving checks in (FITSTATUS 1 from the answer) and tells the other boards ("fit");
     * leaving within the hour is refused and changes nothing; leaving later checks out (2), and
     * the board's reloads after that check nobody in again.
     */
    @Test
    public void arriveChecksInLeaveChecksOut() throws Exception {
        gym = MainScreen.gym();
        // This is the point the tests treat as inside the gym's area, while 39.95, 116.45 is used
        // as outside it.
        moveTo(39.9087, 116.3975);
        AppHost.runUntil(() -> !heard.isEmpty(), 10000);
        assertEquals("fit", JsonParser.parseString(heard.get(0)).getAsJsonObject().get("type").getAsString());
        // A real start time with an end of 00:00 means the member is checked in but not yet out.
        AppHost.runUntil(() -> text(gym.time_view).endsWith("--00:00") && !text(gym.time_view).startsWith("00:00--"), 10000);
        assertEquals(1, fitStatus());

        moveTo(39.95, 116.45);
        AppHost.run(1500);
        // Leaving straight after arriving must leave FITSTATUS at 1 and must send no second
        // message.
        assertEquals(1, fitStatus());
        assertEquals(1, heard.size());

        // The property is set to 0 so that the next leave is accepted at once instead of only
        // after the hour.
        System.setProperty("xiaomai.server.fitMillis", "0");
        // A fresh arrive followed by a leave gives the check-out a new pair of fixes after the
        // property change.
        moveTo(39.9088, 116.3976);
        moveTo(39.95, 116.45);
        AppHost.runUntil(() -> fitStatus() == 2, 10000);
        // The extra two seconds let the board's reloads run, and FITSTATUS must still be 2
        // afterwards, so nothing has checked the member in again.
        AppHost.run(2000);
        assertEquals(2, fitStatus());
        assertTrue(text(gym.time_view).matches("\\d\\d:\\d\\d--\\d\\d:\\d\\d") && !text(gym.time_view).endsWith("--00:00"));
    }

    /** Job 2: a member already in the gym's area when he opens the tab is checked in. */
    @Test
    public void openingTabInTheGymChecksIn() {
        moveTo(39.9087, 116.3975);
        gym = MainScreen.gym();
        AppHost.runUntil(() -> fitStatus() == 1, 10000);
        assertEquals(1, fitStatus());
    }

    /** Job 2: a gym tab whose screen has ended no longer hears the location, so it checks nobody in. */
    @Test
    public void endedTabDoesNotCheckIn() {
        gym = MainScreen.gym();
        // Finishing the host ends the tab, and run(0) processes that before the inside fix is
        // sent, which must then leave FITSTATUS at 0.
        gym.getActivity().finish();
        AppHost.run(0);
        moveTo(39.9087, 116.3975);
        AppHost.run(1500);
        assertEquals(0, fitStatus());
    }

    /** Job 2: another member's check-in reaches this board through his "fit" message. */
    @Test
    public void otherMembersFitReloadsBoard() throws Exception {
        gym = MainScreen.gym();
        Peer other = Peer.signUp("路人" + System.nanoTime() % 100000);
        other.post("/ywan/footPoint/save");
        int before = grid().getAdapter().getItemCount();
        // The board itself publishes a "fit" message with an empty message field, standing in for
        // the other member's check-in, and the tab must reload and gain exactly his row.
        board.publish(Constants.GYM_TOPIC, new MqttMessage("{\"message\":\"\",\"type\":\"fit\"}".getBytes(StandardCharsets.UTF_8)));
        AppHost.runUntil(() -> grid().getAdapter().getItemCount() > before, 10000);
        assertEquals(String.valueOf(before + 1), text(gym.now_view));
        assertNotNull(row(other.username));
    }

    /** Job 2: with location off, the gym tab opens the location settings. */
    @Test
    public void locationOffOpensSettings() {
        // The GPS provider is disabled before the tab is opened, so the tab sees location off when
        // it is built.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gym = MainScreen.shown(MainScreen.open(), GymFragment.class);
        List<String> asked = new ArrayList<>();
        // Every started activity is drained because other screens may start too, and the settings
        // action only has to be among them.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            asked.add(next.getAction());
        }
        assertTrue(asked.contains(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
