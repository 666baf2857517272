/*
 * Keeps the logged-in user's id in a private preferences store and delegates the full user record
 * to UserDataManager, keyed by that id. One lazily created instance holds the preferences handle.
 * Login state is only whether a stored id exists. Saving writes the id before the record, and
 * logout deletes the record before clearing the id.
 */
package com.renvivan.b_common.db.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.manager.UserDataManager;
import com.renvivan.b_common.entity.user.UserEntity;

public class UserShared {
    private static final String TABLE_NAME="ywan";
    private static final String USER_ID="user_id";

    private static UserShared mInstance;
    private SharedPreferences preferences;
    public static UserShared getInstance(){
        if(mInstance==null){
            synchronized (UserShared.class){
                if(mInstance==null){
                    mInstance=new UserShared();
                }
            }
        }
        return mInstance;
    }
    private UserShared(){
        preferences=AppContext.getAppContext().getSharedPreferences(TABLE_NAME,Context.MODE_PRIVATE);
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin(){
        // getUserId falls back to an empty string, so a missing id reads as logged out.
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId(){
        return preferences.getString(USER_ID,"");
    }

    public boolean saveUserData(UserEntity userEntity){
        if(userEntity==null) {
            return false;
        }
        // commit is synchronous and reports success, so the record below is stored only once the
        // id has been persisted.
        boolean isSucceed=preferences.edit().putString(USER_ID,userEntity.getUserId()).commit();
        if(isSucceed){
            UserDataManager.getInstance().saveUserData(userEntity);
        }
        return isSucceed;
    }

    public UserEntity getUserData(){
        return UserDataManager.getInstance().getUserData(getUserId());
    }

    public void logout() {
        // Must run before clear, since deletion needs the id that clear removes.
        UserDataManager.getInstance().deleteUser(getUserId());
        preferences.edit().clear().apply();
    }
}
