/*
 * Keeps the app running at foreground priority through an ongoing notification. On each start
 * command, ForegroundLiveService creates its high-importance channel on Android 8.0 and later and
 * builds a notification that reopens MainActivity when tapped. It then calls startForeground and
 * returns START_STICKY, so the system recreates it after killing it. InnerService goes foreground
 * under the same notification id, and 100 ms later removes that notification and stops itself.
 * Both services share NOTIFICATION_ID, so each startForeground and the cancel in InnerService act
 * on notification 17.
 */
package com.renvivan.b_main.service.live;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

import com.renvivan.b_common.R;
import com.renvivan.b_main.main.views.MainActivity;

public class ForegroundLiveService extends Service {
    /**
     * Shared by both services' startForeground calls and by InnerService's cancel.
     */
    public static final int NOTIFICATION_ID = 17;
    /**
     * Overwritten on every start with the "chat" extra, or null when the intent is null.
     */
    String data;

    @Override
    public IBinder onBind(Intent intent) {
        // The service only supports being started; any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system gets a null intent.
        data = intent == null ? null : intent.getStringExtra("chat");
        // Re-creating an existing channel id does not change its importance or light settings, so
        // this runs on every start without resetting user choices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "com.kjtech.app.N1";
            String CHANNEL_ONE_NAME = "Channel One";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
        //应用图标作为通知大图标
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setOngoing(true)
                .setContentTitle("ppp")
                .setContentText("ooo")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(largeIcon);
        // Channels exist from Android 8.0 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id created above. On 8.0 and later, a foreground notification
            // without a valid channel is rejected.
            builder.setChannelId("com.kjtech.app.N1");
        }
        Notification notification = builder
                .build();
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the notification reuses a running MainActivity at the top and clears any
        // activities above it, rather than stacking a new copy.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and no flags, a matching existing PendingIntent is returned
        // unchanged.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, mainIntent, 0);
        notification.contentIntent = pi;
        // Runs on every start command and replaces the displayed notification 17 each time.
        startForeground(NOTIFICATION_ID, notification);
        //以前台Service运行，优先级较高

        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Short-lived helper that enters the foreground with NOTIFICATION_ID and then leaves it at
     * once.
     */
    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onCreate() {
            super.onCreate();
            // The back stack comes from MainActivity's declared parent activities, so Back after a
            // tap walks up that chain.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            taskStackBuilder.addParentStack(MainActivity.class);
            taskStackBuilder.addNextIntent(new Intent(this, MainActivity.class));
            // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces its
            // extras.
            PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Uses a different channel id from the one the outer service creates.
                builder.setChannelId("com.renvivan.b_main");
            }
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // Turns on the default sound, vibration and lights for this notification.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setOngoing(true).setAutoCancel(false).setContentIntent(pendingIntent);//设置点击跳转
            Notification notification = builder.build();//4.1以上使用该方法
            startForeground(NOTIFICATION_ID, notification);
            // The Handler is bound to the main looper, since onCreate runs on the main thread.
            // After 100 ms, the runnable drops foreground state with its notification, cancels id
            // 17, and stops the service.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true); // 删除掉通知
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(NOTIFICATION_ID);
                    stopSelf(); //关闭Service
                }
            }, 100);
        }
    }
}
