/*
 * Started service that asks the GPS and network providers for updates every 5 seconds on the main
 * looper. On each fix it compares the distance to the coordinates in the saved user data against a
 * 200 m radius. Listeners hear only changes of the inside/outside answer, so repeated fixes in the
 * same zone raise nothing. The static listener list and flag are shared with callers whether or
 * not the service is running; onDestroy stops updates, empties the list and resets the flag.
 */
package com.renvivan.b_common.service.location;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.location.RecordListener;
import com.renvivan.b_common.utils.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位服务: follows the device's location and tells the listeners, on the main thread, when the
 * user enters (onArrive) or leaves (onLeave) the gym's area: a circle round the gym of the user's
 * record (latitude, longitude of the user table, as the server gives them).
 */
public class LocationService extends Service implements LocationListener {

    /** 健身房范围（米） */
    private static final float GYM_RADIUS = 200;

    /**
     * Copy-on-write, so a listener may add or remove itself from inside onArrive or onLeave while
     * the loop iterates.
     */
    private static final List<RecordListener> listeners = new CopyOnWriteArrayList<>();
    /** null until the first fix, then whether the user is in the gym's area */
    private static Boolean inside;

    private LocationManager locationManager;

    /** A listener added while the user is in the area hears onArrive at once. */
    public static void addLocationListener(RecordListener listener) {
        // Duplicates are ignored, so a listener never hears one event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (Boolean.TRUE.equals(inside)) {
                listener.onArrive();
            }
        }
    }

    public static void removeLocationListener(RecordListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null counts as outside in onLocationChanged, so after a restart the first fix fires
        // onArrive only if it is inside and never fires onLeave.
        inside = null;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without fine location permission nothing is requested; START_STICKY keeps the service,
        // and each later start command checks the permission again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("定位权限未开启");
            return START_STICKY;
        }
        // Removed first so each start command begins from a fresh set of registrations.
        locationManager.removeUpdates(this);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getProvider(provider) != null) {
                // 5000 ms minimum interval and 0 m minimum distance; both providers feed the same
                // callback, so a fix from either can flip the state.
                locationManager.requestLocationUpdates(provider, 5000, 0, this, Looper.getMainLooper());
            }
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        UserEntity user = UserShared.getInstance().getUserData();
        // Without the user's gym coordinates no comparison is possible, so the fix is dropped and
        // the flag is left as it was.
        if (user == null || TextUtils.isEmpty(user.getLatitude()) || TextUtils.isEmpty(user.getLongitude())) {
            return;
        }
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                Double.parseDouble(user.getLatitude()), Double.parseDouble(user.getLongitude()), distance);
        // Example: a fix 150 m from the gym makes now true; if the last fix was 250 m away, was is
        // false, so each listener gets onArrive once.
        boolean now = distance[0] <= GYM_RADIUS;
        boolean was = Boolean.TRUE.equals(inside);
        inside = now;
        if (now == was) {
            return;
        }
        for (RecordListener listener : listeners) {
            if (now) {
                listener.onArrive();
            } else {
                listener.onLeave();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
        // Because the list is cleared, listeners must register again after the service is
        // recreated.
        listeners.clear();
        inside = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
