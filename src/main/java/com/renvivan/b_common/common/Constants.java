/*
 * Holds app-wide constants: HTTP result codes, base URLs built from a protocol plus host names, H5
 * page URLs, external-storage paths, and two helpers that build timestamped name prefixes. All
 * static fields are computed once at class initialization, in declaration order, so each host is
 * set before the URLs that read it.
 */
package com.renvivan.b_common.common;

import android.os.Environment;

import com.renvivan.b_common.utils.time.TimeFormatUtils;

import java.io.File;

/**
 * 常量配置
 */
@SuppressWarnings("unused")
public class Constants {
    public static final int HTTP_RESULT_SUCCESS = 200;
    public static final int HTTP_RESULT_WX_SUCCESS = 17320;

    private static final String PROTOCOL = "http";
    /**
     * The host can be overridden with the JVM system property "xiaomai.server", but it is read
     * only once at class load, so setting the property afterwards has no effect.
     */
    private static String SERVER = System.getProperty("xiaomai.server", "203.0.113.10");
    private static String ACCOUNT_SERVER = "account.service.example";
    private static String UI_SERVER = "ui.service.example";

    //server
    public static final String BASE_URL = PROTOCOL + "://" + SERVER;
    public static final String API = "/api";
    public static final String ACCOUNT_BASE_URL = PROTOCOL + "://" + ACCOUNT_SERVER;
    private static final String UI_BASE_URL = PROTOCOL + "://" + UI_SERVER;

    //h5
    public static final String SHARE_URL = UI_BASE_URL + "/app/operator/task/dispatch?vt_mid=";
    public static final String PROBLEM_URL = UI_BASE_URL + "/app/problem";
    public static final String ABOUT_URL = UI_BASE_URL + "/app/regards";
    public static final String USER_PROTOCOL = UI_BASE_URL + "/app/User/agreement";

    //file path
    private static final String EXTERNAL_STORAGE = Environment.getExternalStorageDirectory() + File.separator;
    public static final String FILE_X_MAI = EXTERNAL_STORAGE + "xmai";
    public static final String XMAI_MEDIA_FILE_PATH = FILE_X_MAI + "/xmai";
    public static final String HEAD_PORTRAIT_FILE_PATH = FILE_X_MAI + "/head";
    public static final String SEEK_FILE_PATH = FILE_X_MAI + "/seek";
    public static final String XMAI_VIDEO_FILE_PATH = XMAI_MEDIA_FILE_PATH + "/video";
    public static final String CALL_AUDIO_FILE_PATH = XMAI_MEDIA_FILE_PATH + "/audio";
    public static final String XMAI_PICTURE_FILE_PATH = XMAI_MEDIA_FILE_PATH + "/picture";
    /**
     * Unlike the sibling paths, this one ends with a slash, so a file name can be appended
     * directly.
     */
    public static final String SEEK_AUDIO_PATH = SEEK_FILE_PATH + "/audio/";

    public static String replyImg() {
        // Returns a relative prefix, not a full name: "xmai/replyimg/" plus the current
        // milliseconds plus "_". Callers append their own suffix, and two calls in the same
        // millisecond yield the same prefix.
        return "xmai/replyimg/" + TimeFormatUtils.getCurrentTimeMillis() + "_";
    }

    public static String localAudio() {
        return "xmai//local/" + TimeFormatUtils.getCurrentTimeMillis() + "_";
    }
}
