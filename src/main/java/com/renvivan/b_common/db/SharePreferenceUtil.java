/*
 * A singleton over the fixed preference file "share" that writes synchronously with commit().
 * getInstance must be called before any other method, because it reassigns the static
 * SharedPreferences and Editor on every call, and all callers share that one editor.
 */
package com.renvivan.b_common.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */

@SuppressWarnings("SynchronizeOnNonFinalField")
public class SharePreferenceUtil {

    private static SharePreferenceUtil spDao;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    private static String file="share";

    public static synchronized SharePreferenceUtil getInstance(Context context) {
        if (spDao == null) {
            spDao = new SharePreferenceUtil();
        }

        // Re-fetched on every call from the context passed in, replacing the editor and discarding
        // any changes it had staged.
        sp = context.getSharedPreferences(file, 0);
        editor = sp.edit();

        return spDao;
    }

    /**
     * 清空editor
     */
    public void cleanEditor(){
        // This only stages the clear; the next setter's commit applies it first, so that setter's
        // key ends up as the only key in the file.
        editor.clear();
    }
    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void setStringBuffer(String key, StringBuffer s) {
        editor.putString(key, String.valueOf(s));
        editor.commit();
    }

    public int setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        return value;
    }

    public void setBoolean(String key, Boolean bl) {
        editor.putBoolean(key, bl);
        editor.commit();
    }

    public void setLong(String key, Long value) {
        // Passing a null Long fails while unboxing, and the same happens with a null Boolean in
        // setBoolean.
        editor.putLong(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public Boolean getBoolean(String key) {
        // Unlike the other getters, this one defaults to true when the key is absent.
        return sp.getBoolean(key, true);
    }

    public Long getLong(String key) {
        return sp.getLong(key, 0l);
    }
}
