package com.renvivan.b_main.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.utils.Log;

import java.io.File;

public class IntentUtils {

    /**
     * 安装程序
     *
     * @param file      程序安装包
     * @param authority 用于7.0适配的FileProvider
     * @return 安装程序的Intent
     */
    public static Intent getInstallAppIntent(File file, String authority, boolean isNewTask) {
        // A null file gives a null intent, so callers must check before starting an activity with
        // it.
        if (file == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Callers outside an activity context, such as the application context, must pass true, or
        // startActivity throws.
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Uri data;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file);
        } else {
            Log.e("das");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(AppContext.getAppContext(), authority, file);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        return intent;
    }
}
