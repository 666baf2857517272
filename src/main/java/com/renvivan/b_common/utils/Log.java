/*
 * An error-level logcat wrapper; other code also uses it to log plain engine info.
 */
package com.renvivan.b_common.utils;

/**
 * 日志工具：所有日志用同一个 tag 输出到 logcat。
 */
public class Log {

    private static final String TAG = "fitness";

    private Log() {
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
