/*
 * The network read and the file write run on a worker thread. Every notification call and every
 * change of the downloading flag runs on the main thread, posted through handler. The flag turns a
 * start request that arrives during a download into a no-op. finished and failed reset the flag
 * and then stop the service.
 */
package com.renvivan.b_main.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.renvivan.b_common.R;
import com.renvivan.b_common.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新: downloads the APK of the "apkurl" extra to <external storage>/industry.apk with a
 * progress notification, then offers the install: at once (NotificationBroadCast.installApp), and
 * again from the finished notification, whose tap goes to NotificationBroadCast.
 */
public class UpdateService extends Service {
    /**
     * Set as the action of the install broadcast that the finished notification sends when tapped.
     */
    private static final String INSTALL_ACTION = "com.renvivan.xiaomai.click.toinstall";
    /**
     * FileProvider authority passed to installApp along with the file.
     */
    private static final String AUTHORITY = "com.renvivan.xiaomai.fileprovider";
    private static final String CHANNEL_ID = "com.renvivan.xiaomai.update";
    /**
     * Progress, finished and failed notifications share this id, so each one replaces the last
     * instead of adding a new entry.
     */
    private static final int NOTIFY_ID = 18;

    /**
     * Worker-thread steps post to this handler so that manager and downloading are only touched on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotificationManager manager;
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("apkurl");
        // An empty url or a download already in progress starts nothing. A null intent counts as
        // no url.
        if (TextUtils.isEmpty(url) || downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel. Creating a channel that already exists
        // again does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // manager must be set before this call and before the thread starts, because every later
        // notify uses it.
        notifyProgress(0);
        new Thread(() -> download(url)).start();
        return START_NOT_STICKY;
    }

    private void download(String url) {
        File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/industry.apk");
        // try-with-resources closes the response, and with it the body, on both success and
        // exception.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx reply or a missing body takes the same failure path as a network error.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length. Progress then stays at 0 for
            // the whole download.
            long total = body.contentLength();
            long done = 0;
            int shown = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, 3,000,000 of 12,000,000 bytes gives 25. done * 100 is computed
                    // as a long, so large files do not overflow int.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posting only when the percentage changes limits updates to at most about
                    // 101, instead of one per 8 KB read.
                    if (progress != shown) {
                        shown = progress;
                        handler.post(() -> notifyProgress(progress));
                    }
                }
            }
            // This runs only after both streams are closed, so the file is complete when install
            // is offered.
            handler.post(() -> finished(apk));
        } catch (IOException e) {
            Log.e("下载失败" + e.getMessage());
            handler.post(this::failed);
        }
    }

    private NotificationCompat.Builder notification(String title, String text) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text);
    }

    private void notifyProgress(int progress) {
        manager.notify(NOTIFY_ID, notification("正在下载", progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .build());
    }

    private void finished(File apk) {
        Intent install = new Intent(this, NotificationBroadCast.class);
        install.setAction(INSTALL_ACTION);
        install.putExtra("notifyId", NOTIFY_ID);
        // FLAG_UPDATE_CURRENT replaces the extras of any earlier pending broadcast that uses
        // request code 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(NOTIFY_ID, notification("下载完成", "点击安装")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
        NotificationBroadCast.installApp(apk, AUTHORITY);
        downloading = false;
        // downloading is reset before this, so a start request after the service stops begins a
        // fresh download.
        stopSelf();
    }

    private void failed() {
        manager.notify(NOTIFY_ID, notification("下载失败", "请稍后重试").build());
        downloading = false;
        stopSelf();
    }
}
