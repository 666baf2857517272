/*
 * Keeps a screen-off/screen-on receiver registered for as long as the service lives. Screen off
 * starts OnePixActivity. Screen on finishes it through a static weak reference that the activity
 * sets in its onCreate. toLiveService is the entry point, and repeated calls reach the same
 * running service, so the receiver is registered once.
 */
package com.renvivan.b_main.service.live;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 一像素保活: while the screen is off, a 1×1 pixel activity keeps the app in the foreground; it
 * closes when the screen comes back on.
 */
public class OnePixLiveService extends Service {

    /**
     * Registered in code, because screen on and off broadcasts reach only receivers registered at
     * runtime.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Intent pix = new Intent(context, OnePixActivity.class);
                // NEW_TASK is required to start an activity from a context that is not an
                // activity.
                pix.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(pix);
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // Does nothing when no pixel activity exists or it is already finishing.
                OnePixActivity.close();
            }
        }
    };

    public static void toLiveService(Context context) {
        context.startService(new Intent(context, OnePixLiveService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to re-create the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Any open pixel activity is closed as well.
        unregisterReceiver(screenReceiver);
        OnePixActivity.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The one-pixel window, at the top left corner.
     */
    public static class OnePixActivity extends Activity {
        /**
         * Held weakly so this static field does not keep a destroyed activity alive. get() returns
         * null once the activity is collected.
         */
        private static WeakReference<Activity> current;

        static void close() {
            Activity activity = current == null ? null : current.get();
            // The isFinishing check keeps finish from being called twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // Top-left gravity with x and y of 0 puts the window in the corner, and a width and
            // height of 1 make it one pixel.
            window.setGravity(Gravity.START | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = 1;
            params.height = 1;
            window.setAttributes(params);
            // Set after the window setup. A newer instance replaces the older reference, so close
            // only finishes the latest one.
            current = new WeakReference<>(this);
        }
    }
}
