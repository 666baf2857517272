/*
 * Lazily created singleton that holds a writable and a readable handle from one DatabaseHelper.
 * addDown writes a row with the multimedia id, video path and picture path. getAllDown reads every
 * row back into new MultimediaInfo objects with only those three fields filled.
 */
package com.renvivan.b_common.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivan.b_common.db.helper.DatabaseHelper;
import com.renvivan.b_common.entity.MultimediaInfo;

import java.util.ArrayList;

/**
 * Shared access to down_table: the videos DownLoadVideoService has on disk, listed by DownActivity.
 */
public class DownDataManager {
    private static DownDataManager mInstance;
    private SQLiteDatabase dbWrite;
    private SQLiteDatabase dbRead;

    /**
     * The context is used only on the first call. Later calls ignore it and return the existing
     * instance.
     */
    public static DownDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DownDataManager.class) {
                if (mInstance == null) {
                    mInstance = new DownDataManager(context);
                }
            }
        }
        return mInstance;
    }

    private DownDataManager(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        // In a new instance these checks always pass. Both handles come from the same helper, and
        // once a writable database is open, SQLiteOpenHelper returns that same object for the
        // readable call.
        if (dbWrite == null) {
            dbWrite = helper.getWritableDatabase();
        }
        if (dbRead == null) {
            dbRead = helper.getReadableDatabase();
        }
    }

    /**
     * add down
     */
    public void addDown(MultimediaInfo info) {
        ContentValues cv = new ContentValues();
        cv.put("multimedia_id", info.getMultimediaId());
        cv.put("video_path", info.getVideoPath());
        cv.put("picture_path", info.getPicturePath());
        // A video downloaded again keeps the row it already has.
        dbWrite.insertWithOnConflict(DatabaseHelper.DOWN_TABLE, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * query all down
     */
    public ArrayList<MultimediaInfo> getAllDown() {
        ArrayList<MultimediaInfo> downList = new ArrayList<>();
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        Cursor cursor = dbRead.rawQuery("SELECT * FROM " + DatabaseHelper.DOWN_TABLE, null);
        while (cursor.moveToNext()) {
            // URLs, status and sizes stay at their defaults (null or 0), because the table columns
            // read here hold only these three values.
            MultimediaInfo info = new MultimediaInfo();
            info.setMultimediaId(getStringValue(cursor, "multimedia_id"));
            info.setVideoPath(getStringValue(cursor, "video_path"));
            info.setPicturePath(getStringValue(cursor, "picture_path"));
            downList.add(info);
        }
        cursor.close();
        return downList;
    }

    private String getStringValue(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a missing column, and getString(-1) then throws, so the
        // table must have all three columns.
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
