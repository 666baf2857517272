/*
 * Application subclass that stores itself in a static field during onCreate. Before that,
 * getInstance returns null and getAppContext throws. It then initialises ARouter, Fresco and
 * UIUtils, and starts the MQTT and location services only when UserShared reports a logged-in
 * user.
 */
package com.renvivan.b_common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.service.location.LocationService;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_common.utils.UIUtils;

/**
 * The Application: sets up routing and image loading, and starts what nothing else starts.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library and service calls, so any code they reach through getInstance
        // already sees this object.
        instance = this;
        ARouter.init(this);
        Fresco.initialize(this);
        UIUtils.init(this);
        if (UserShared.getInstance().isLogin()) {
            startService(new Intent(this, MqttService.class));
            startService(new Intent(this, LocationService.class));
        }
    }
}
