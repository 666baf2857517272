/*
 * Each toast is posted to the main looper with the application context, so the queued task keeps
 * no reference to the caller's Activity.
 */
package com.renvivan.b_common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具。有的调用方在子线程里（网络、上传回调），所以总是切回主线程再弹。
 */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToast(final Context context, final String msg) {
        final Context appContext = context.getApplicationContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
