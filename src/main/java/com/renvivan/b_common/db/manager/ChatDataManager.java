/*
 * Keeps the chat list in the shared SQLite file, one row per chat_id. A process-wide singleton
 * opens the database once through DatabaseHelper and holds the write and read handles for its
 * lifetime; writes go through dbWrite and queries through dbRead. addChat overwrites a whole row,
 * getChat returns one row, and getAllChat returns every row with one chosen chat moved to the head
 * of the list.
 */
package com.renvivan.b_common.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivan.b_common.db.helper.DatabaseHelper;
import com.renvivan.b_common.entity.chat.MqttEntity;

import java.util.ArrayList;

public class ChatDataManager {
    private static ChatDataManager mInstance;
    private SQLiteDatabase dbWrite;
    private SQLiteDatabase dbRead;

    /**
     * The context passed on the first call builds the instance; later calls ignore their argument
     * and get that same instance.
     */
    public static ChatDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ChatDataManager.class) {
                if (mInstance == null) {
                    mInstance = new ChatDataManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Opening the handles here runs DatabaseHelper.onCreate or onUpgrade when needed, so the
     * schema exists before any method below runs.
     */
    private ChatDataManager(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        if (dbWrite == null) {
            dbWrite = helper.getWritableDatabase();
        }
        if (dbRead == null) {
            dbRead = helper.getReadableDatabase();
        }
    }

    /**
     * add chat
     */
    public boolean addChat(MqttEntity entity) {
        if (entity == null) {
            return false;
        }
        long result = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put("chat_id", entity.getChatId());
            cv.put("username", entity.getUsername());
            cv.put("user_icon", entity.getUserIcon());
            cv.put("user_id", entity.getUserId());
            cv.put("count", entity.getCount());
            cv.put("mine_id", entity.getMineId());
            cv.put("message", entity.getMessage());
            cv.put("time", entity.getTime());
            // replace inserts the row, or deletes the row with the same chat_id and inserts this
            // one, so the whole row is overwritten; it returns the new row id, or -1 on error.
            result = dbWrite.replace(DatabaseHelper.ALL_CHAT_TABLE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result != -1;
    }

    /**
     * query chat
     */
    public MqttEntity getChat(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return null;
        }
        MqttEntity entity = null;
        // The id is bound as a string; chat_id has TEXT affinity, so a numeric id written by
        // addChat is stored as text and matches here.
        Cursor cursor = dbRead.query(DatabaseHelper.ALL_CHAT_TABLE, null, "chat_id=?", new String[]{chatId}, null, null, null);
        // Only the first row is read; since chat_id is the primary key there is at most one, and
        // no match leaves entity null.
        if (cursor != null && cursor.moveToFirst()) {
            entity = new MqttEntity();
            entity.setChatId(getLongValue(cursor, "chat_id"));
            entity.setUsername(getStringValue(cursor, "username"));
            entity.setUserIcon(getStringValue(cursor, "user_icon"));
            entity.setUserId(getStringValue(cursor, "user_id"));
            entity.setMineId(getStringValue(cursor, "mine_id"));
            entity.setMessage(getStringValue(cursor, "message"));
            entity.setTime(getStringValue(cursor, "time"));
            entity.setCount(getIntValue(cursor, "count"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return entity;
    }

    /**
     * query all chat
     */
    public ArrayList<MqttEntity> getAllChat(String oneChatId) {
        // Rows come in whatever order SQLite returns, since the query has no ORDER BY. The row
        // whose id equals oneChatId is inserted at index 0 instead of appended: with ids 5, 7, 9
        // and oneChatId "7" the result is [7, 5, 9]. A null or empty oneChatId, or one matching no
        // row, keeps the table order, and an empty table gives an empty list.
        ArrayList<MqttEntity> chatList = new ArrayList<>();
        Cursor cursor = getQueryCursor();
        while (cursor.moveToNext()) {
            MqttEntity entity = new MqttEntity();
            long chatId = getLongValue(cursor, "chat_id");
            entity.setChatId(chatId);
            entity.setUsername(getStringValue(cursor, "username"));
            entity.setUserIcon(getStringValue(cursor, "user_icon"));
            entity.setUserId(getStringValue(cursor, "user_id"));
            entity.setMineId(getStringValue(cursor, "mine_id"));
            entity.setMessage(getStringValue(cursor, "message"));
            entity.setTime(getStringValue(cursor, "time"));
            entity.setCount(getIntValue(cursor, "count"));
            // The comparison uses the decimal text of the long id, so "07" would not match id 7.
            if (TextUtils.isEmpty(oneChatId) || !String.valueOf(chatId).equals(oneChatId)) {
                chatList.add(entity);
            } else {
                chatList.add(0, entity);
            }
        }
        cursor.close();
        return chatList;
    }

    /**
     * delete
     */
    public void deleteChat(String chatId) {
        // A null or empty id does nothing.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        dbWrite.delete(DatabaseHelper.ALL_CHAT_TABLE, "chat_id=?", new String[]{chatId});
    }

    public void deleteAllChats() {
        // A null where clause removes every row of the chat table; the other tables are untouched.
        dbWrite.delete(DatabaseHelper.ALL_CHAT_TABLE, null, null);
    }

    private Cursor getQueryCursor() {
        return dbRead.rawQuery("SELECT * FROM " + DatabaseHelper.ALL_CHAT_TABLE, null);
    }

    /**
     * The name must match a column created in DatabaseHelper, because getColumnIndex looks it up
     * by exact name.
     */
    private String getStringValue(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private int getIntValue(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    private long getLongValue(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }
}
