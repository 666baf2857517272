/*
 * Opens the system location settings screen when the GPS provider is switched off.
 */
package com.renvivan.b_common.utils.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 定位开关，通过 INSTANCE 调用。
 */
public class GpsUtil {

    public static final GpsUtil INSTANCE = new GpsUtil();

    private GpsUtil() {
    }

    /**
     * GPS 没开时打开系统的定位设置页
     */
    public void openGPSSettings(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so the page opens even when network location is on. A
        // null manager skips it.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
