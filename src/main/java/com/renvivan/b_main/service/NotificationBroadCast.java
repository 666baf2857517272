/*
 * Receives the notification-click broadcast for a downloaded update and starts installing it. When
 * the action matches, it cancels the notification whose id came in the "notifyId" extra, then
 * starts the installer for a fixed APK path on external storage. The instance path builds its own
 * install intent with a hard-coded FileProvider authority. The static installApp helper delegates
 * to IntentUtils with an authority supplied by the caller.
 */
package com.renvivan.b_main.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.utils.Log;

import java.io.File;

public class NotificationBroadCast extends BroadcastReceiver {
    /**
     * Only broadcasts with exactly this action trigger the cancel and install. Any other action is
     * ignored.
     */
    private static final String INSTALL_ACTION = "com.renvivan.xiaomai.click.toinstall";
    /**
     * Resolved when the receiver is constructed: the external storage root plus "/industry.apk".
     * This is the only file onReceive installs.
     */
    private File downFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/industry.apk");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("来了");
        if (action.equals(INSTALL_ACTION)) {
            // If the extra is absent, the id defaults to 0, and notification 0 is cancelled.
            int notifyId = intent.getIntExtra("notifyId", 0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notifyId);
            installApk(downFile);
            Log.e("我的文件");
        }
    }

    /**
     * 安装升级
     *
     * @param apkFile 安装文件
     */
    private void installApk(final File apkFile) {
        // Starting from the application context rather than an activity is why getInstallIntent
        // adds FLAG_ACTIVITY_NEW_TASK.
        AppContext.getAppContext().startActivity(getInstallIntent(apkFile));
    }

    private Intent getInstallIntent(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(AppContext.getAppContext(), "com.renvivan.xiaomai.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Passes isNewTask as true because the launch goes through the application context. If apkFile
     * is null, the intent passed to startActivity is null.
     */
    public static void installApp(final File apkFile, String authority) {
        AppContext.getAppContext().startActivity(IntentUtils.getInstallAppIntent(apkFile, authority, true));
    }
}
