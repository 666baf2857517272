/*
 * Wraps one named SharedPreferences file obtained from the application context; its chainable put
 * methods write asynchronously through apply(). When a get method finds a stored value of the
 * wrong type, it catches the ClassCastException, converts the raw value from its string form and
 * rewrites it under the expected type, so later reads succeed directly.
 */
package com.renvivan.b_common.db;

import android.content.SharedPreferences;

import com.renvivan.b_common.AppContext;

import java.math.BigDecimal;

/*
 * Description :SharedPreferenceUtils
 */
@SuppressWarnings({"unused", "WeakerAccess", "ResultOfMethodCallIgnored"})
public class SPUtils {
    private SharedPreferences sp;


    public static SPUtils with(String fileName) {
        return new SPUtils(fileName);
    }

    public SPUtils(String fileName) {
        // Mode 0 is MODE_PRIVATE; the file is opened on construction, and with() is simply
        // shorthand for new.
        sp = AppContext.getAppContext().getSharedPreferences(fileName, 0);
    }

    public SPUtils putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key) {
        boolean aReturn = false;
        try {
            aReturn = sp.getBoolean(key, false);
        } catch (ClassCastException e) {
            if (sp.contains(key)) {
                // Only a stored text of exactly "1" maps to true: an int 1 gives true, while the
                // string "true" gives false. A missing key returns false.
                aReturn = (String.valueOf(sp.getAll().get(key))).equals("1");
                sp.edit().remove(key).apply();
                sp.edit().putBoolean(key, aReturn).apply();
            }
        }
        return aReturn;
    }

    public SPUtils putString(String key, String str) {
        sp.edit().putString(key, str).apply();
        return this;
    }

    public SPUtils putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public SPUtils remove(String key) {
        sp.edit().remove(key).apply();
        return this;
    }

    public int getInt(String key) {
        int aReturn = 0;
        try {
            aReturn = sp.getInt(key, 0);

        } catch (ClassCastException e) {
            if (sp.contains(key)) {
                // A value whose text is not a whole number, such as a float 1.5 stored as "1.5",
                // makes Integer.valueOf throw NumberFormatException, which is not caught here.
                aReturn = Integer.valueOf(String.valueOf(sp.getAll().get(key)));
                sp.edit().remove(key).apply();
                sp.edit().putInt(key, aReturn).apply();

            }
        }
        return aReturn;
    }

    public SPUtils putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
        return this;
    }

    public SPUtils putBig(String key, BigDecimal value) {

        // Stored as decimal text to keep exact precision; a null value throws
        // NullPointerException.
        sp.edit().putString(key, value.toString()).apply();

        return this;
    }

    public BigDecimal getBig(String key) {
        try {
            sp.getString(key, "0");

            // A missing key yields BigDecimal zero, and non-numeric text throws
            // NumberFormatException.
            return new BigDecimal(sp.getString(key, "0"));

        } catch (ClassCastException e) {


            // Handles entries stored as float: for example, 1.5f becomes the text "1.5", so the
            // BigDecimal holds 1.5 rather than the float's binary expansion. Other types throw
            // again from getFloat.
            String s = "" + sp.getFloat(key, 0f);
            return new BigDecimal(s);
        }


    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long def) {
        long aReturn = def;
        try {
            aReturn = sp.getLong(key, def);

        } catch (ClassCastException e) {
            if (sp.contains(key)) {
                // Same recovery as getInt: the text must parse as a long, or NumberFormatException
                // propagates.
                aReturn = Long.valueOf(String.valueOf(sp.getAll().get(key)));
                sp.edit().remove(key).apply();
                sp.edit().putLong(key, aReturn).apply();
            }
        }
        return aReturn;
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
