/*
 * Static accessors that read and write the login token, avatar, name and numeric user id in the
 * "user" store through SPUtils, each under its own fixed key. The record is separate from
 * UserShared's string id.
 */
package com.renvivan.b_common.entity;

import android.text.TextUtils;

import com.renvivan.b_common.db.SPUtils;

public class UserInfoData {
    public static boolean isEmpty() {
        // Login presence is judged by the token alone, so a stored name or id with no token still
        // counts as empty.
        if (TextUtils.isEmpty(UserInfoData.getToken())) {
            return true;
        }
        return false;
    }

    /**
     * token
     */
    public static String getToken() {
        return SPUtils.with("user").getString("login_token");
    }

    public static void setToken(String token) {
        SPUtils.with("user").putString("login_token", token);
    }

    /**
     * 用户头像
     */
    public static String getUserIcon() {
        return SPUtils.with("user").getString("user_icon");
    }

    public static void setUserIcon(String userIcon) {
        SPUtils.with("user").putString("user_icon", userIcon);
    }

    /**
     * 用户名字
     */
    public static String getUserName() {
        return SPUtils.with("user").getString("user_name");
    }

    public static void setUserName(String userName) {
        SPUtils.with("user").putString("user_name", userName);
    }

    /**
     * 用户id
     */
    public static int getUserId() {
        // Stored as an int under the same key name that UserShared uses for a string, but in a
        // different store.
        return SPUtils.with("user").getInt("user_id");
    }

    public static void setUserId(int userId) {
        SPUtils.with("user").putInt("user_id", userId);
    }
}
