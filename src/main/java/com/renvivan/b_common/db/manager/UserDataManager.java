/*
 * Caches user profiles in the shared SQLite file, keyed by user_id, through a process-wide
 * singleton. Unlike the chat and message managers it takes no Context and opens DatabaseHelper
 * with AppContext.getAppContext(). saveUserData checks for an existing row and then updates or
 * inserts, getUserData reads one profile back, and the delete methods remove one row or all rows.
 */
package com.renvivan.b_common.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.db.helper.DatabaseHelper;
import com.renvivan.b_common.entity.user.UserEntity;

public class UserDataManager {
    private static UserDataManager mInstance;
    private SQLiteDatabase dbWrite;
    private SQLiteDatabase dbRead;

    public static UserDataManager getInstance() {
        if (mInstance == null) {
            synchronized (UserDataManager.class) {
                if (mInstance == null) {
                    mInstance = new UserDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The handles opened here are kept for the life of the instance; this class has no close
     * method.
     */
    private UserDataManager() {
        DatabaseHelper helper = new DatabaseHelper(AppContext.getAppContext());
        if (dbWrite == null) {
            dbWrite = helper.getWritableDatabase();
        }
        if (dbRead == null) {
            dbRead = helper.getReadableDatabase();
        }
    }

    /**
     * save User Data
     */
    public boolean saveUserData(UserEntity entity) {
        if (entity == null) {
            return false;
        }
        String userId = entity.getUserId();
        // A profile without an id is rejected, since user_id is the table key.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long result = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put("user_id", userId);
            cv.put("mobile", entity.getMobile());
            cv.put("username", entity.getUsername());
            cv.put("club", entity.getClub());
            cv.put("area", entity.getArea());
            cv.put("user_icon", entity.getUserIcon());
            cv.put("longitude", entity.getLongitude());
            cv.put("latitude", entity.getLatitude());
            cv.put("user_type", entity.getUserType());
            cv.put("user_number", entity.getUserNumber());
            cv.put("number", entity.getNumber());
            // Looks up the id first: a match updates that row in place, otherwise a new row is
            // inserted. Either way all eleven columns are taken from the entity.
            Cursor cursor = dbRead.query(DatabaseHelper.USER_TABLE, null, "user_id=?", new String[]{userId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The cursor is closed on both branches before the write.
                cursor.close();
                // update returns the count of changed rows and insert returns the new row id, so
                // only an insert's -1 or an exception gives false.
                result = dbWrite.update(DatabaseHelper.USER_TABLE, cv, "user_id=?", new String[]{userId});
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                result = dbWrite.insert(DatabaseHelper.USER_TABLE, null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result != -1;
    }

    /**
     * get User Data
     */
    public UserEntity getUserData(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserEntity entity = null;
        // user_id is the primary key, so at most one row matches; with none, null is returned.
        Cursor cursor = dbRead.query(DatabaseHelper.USER_TABLE, null, "user_id=?", new String[]{userId}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            entity = new UserEntity();
            entity.setUserId(getStringValue(cursor, "user_id"));
            entity.setClub(getStringValue(cursor, "club"));
            entity.setMobile(getStringValue(cursor, "mobile"));
            entity.setUsername(getStringValue(cursor, "username"));
            entity.setUserNumber(getStringValue(cursor, "user_number"));
            entity.setArea(getStringValue(cursor, "area"));
            entity.setUserIcon(getStringValue(cursor, "user_icon"));
            entity.setLatitude(getStringValue(cursor, "latitude"));
            entity.setLongitude(getStringValue(cursor, "longitude"));
            // user_type and number are stored as text and converted back to int here.
            entity.setUserType(getIntValue(cursor, "user_type"));
            entity.setNumber(getIntValue(cursor, "number"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return entity;
    }

    /**
     * delete
     */
    public void deleteUser(String userId) {
        // A null or empty id deletes nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        dbWrite.delete(DatabaseHelper.USER_TABLE, "user_id=?", new String[]{userId});
    }

    public void deleteAllUser() {
        // A null where clause removes every cached profile.
        dbWrite.delete(DatabaseHelper.USER_TABLE, null, null);
    }

    private Cursor getQueryCursor() {
        return dbRead.rawQuery("SELECT * FROM " + DatabaseHelper.USER_TABLE, null);
    }

    private String getStringValue(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private int getIntValue(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }
}
