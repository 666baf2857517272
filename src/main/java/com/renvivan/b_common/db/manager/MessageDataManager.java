/*
 * Stores chat messages in the shared SQLite file, one row per message_id, through a process-wide
 * singleton that opens the database once and keeps its write and read handles. addMessage replaces
 * any row with the same id, and getAllMessages loads the whole table into entities with one chosen
 * message moved first. deleteAllMessages empties the table. Column names used here must match
 * those created in DatabaseHelper.
 */
package com.renvivan.b_common.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivan.b_common.db.helper.DatabaseHelper;
import com.renvivan.b_common.entity.chat.MqttMessageEntity;

import java.util.ArrayList;

public class MessageDataManager {
    private static MessageDataManager mInstance;
    private SQLiteDatabase dbWrite;
    private SQLiteDatabase dbRead;

    /**
     * The context from the first call builds the instance; later arguments are ignored.
     */
    public static MessageDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MessageDataManager.class) {
                if (mInstance == null) {
                    mInstance = new MessageDataManager(context);
                }
            }
        }
        return mInstance;
    }

    private MessageDataManager(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        if (dbWrite == null) {
            dbWrite = helper.getWritableDatabase();
        }
        if (dbRead == null) {
            dbRead = helper.getReadableDatabase();
        }
    }

    /**
     * add message
     */
    public boolean addMessage(MqttMessageEntity entity) {
        if (entity == null) {
            return false;
        }
        long result = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put("message_id", entity.getMessageId());
            cv.put("username", entity.getUsername());
            cv.put("message", entity.getMessage());
            cv.put("send_time", entity.getSendTime());
            cv.put("type", entity.getType());
            cv.put("cover", entity.getCover());
            cv.put("path", entity.getPath());
            cv.put("record_time", entity.getRecordTime());
            cv.put("together_id", entity.getTogetherId());
            // A null or empty icon is stored as an empty string, so rows written here never hold
            // NULL in user_icon.
            cv.put("user_icon", TextUtils.isEmpty(entity.getUserIcon()) ? "" : entity.getUserIcon());
            cv.put("user_id", entity.getUserId());
            // replace drops any row with the same message_id before inserting and returns the new
            // row id, or -1 on failure, which becomes false.
            result = dbWrite.replace(DatabaseHelper.ALL_MESSAGE_TABLE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result != -1;
    }

    /**
     * query all message
     */
    public ArrayList<MqttMessageEntity> getAllMessages(String messageId) {
        // Loads every row with no filter and no ORDER BY. The row whose id matches messageId goes
        // to index 0: for ids 10, 11, 12 and messageId "12" the list is [12, 10, 11]. A null or
        // empty messageId keeps the table order.
        ArrayList<MqttMessageEntity> messageList = new ArrayList<>();
        Cursor cursor = getQueryCursor();
        while (cursor.moveToNext()) {
            MqttMessageEntity entity = new MqttMessageEntity();
            long msgId = getLongValue(cursor, "message_id");
            entity.setMessageId(msgId);
            entity.setUsername(getStringValue(cursor, "username"));
            entity.setMessage(getStringValue(cursor, "message"));
            entity.setSendTime(getStringValue(cursor, "send_time"));
            entity.setType(getStringValue(cursor, "type"));
            entity.setCover(getStringValue(cursor, "cover"));
            entity.setPath(getStringValue(cursor, "path"));
            // record_time is stored as TEXT but read as an int.
            entity.setRecordTime(getIntValue(cursor, "record_time"));
            entity.setTogetherId(getStringValue(cursor, "together_id"));
            entity.setUserIcon(getStringValue(cursor, "user_icon"));
            entity.setUserId(getStringValue(cursor, "user_id"));
            // The match compares the long id's decimal text with messageId.
            if (TextUtils.isEmpty(messageId) || !String.valueOf(msgId).equals(messageId)) {
                messageList.add(entity);
            } else {
                messageList.add(0, entity);
            }
        }
        cursor.close();
        return messageList;
    }

    /**
     * delete
     */
    public void deleteAllMessages() {
        // Removes every message row; the chat rows are untouched.
        dbWrite.delete(DatabaseHelper.ALL_MESSAGE_TABLE, null, null);
    }

    private Cursor getQueryCursor() {
        return dbRead.rawQuery("SELECT * FROM " + DatabaseHelper.ALL_MESSAGE_TABLE, null);
    }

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
