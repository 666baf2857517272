/*
 * Singleton helper that vibrates the device for a given number of milliseconds through the system
 * vibrator service.
 */
package com.renvivan.b_common.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 设备相关：震动。通过 INSTANCE 调用。
 */
public class DeviceUtil {

    public static final DeviceUtil INSTANCE = new DeviceUtil();

    private DeviceUtil() {
    }

    /** 震动 milliseconds 毫秒 */
    public void setVibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // When no vibrator service is returned the call does nothing.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
