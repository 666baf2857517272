/*
 * Defines the SQLite schema shared by the chat, message and user managers: four tables, each with
 * a TEXT primary key and only TEXT columns. SQLiteOpenHelper calls onCreate the first time the
 * file is opened, and onUpgrade when the stored version is below DATABASE_VERSION. Because every
 * CREATE uses IF NOT EXISTS, both paths end with the down table present. The managers build their
 * queries from the table name constants and from the column names spelled here, so the two must
 * stay in step.
 */
package com.renvivan.b_common.db.helper;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Every manager opens this same file through the one-argument constructor, so the user, chat,
     * message and down tables all live in one database.
     */
    private final static String DATABASE_NAME = "10000.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open of an older file;
     * a fresh install goes straight to onCreate and never runs onUpgrade.
     */
    private final static int DATABASE_VERSION = 2;
    //****************************User Table****************************
    public static final String USER_TABLE = "user_table";
    //****************************All Chat Table****************************
    public static final String ALL_CHAT_TABLE = "all_chat_table";
    //****************************All Message Table****************************
    public static final String ALL_MESSAGE_TABLE = "all_message_table";
    //****************************Down Table****************************
    public static final String DOWN_TABLE = "down_table";

    /**
     * Passes name, factory and version straight to SQLiteOpenHelper; a different name opens a
     * separate file, which gets the same four tables through onCreate.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Same as above, plus a handler that SQLiteOpenHelper calls when it finds the file corrupt.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * All the managers use this constructor. The other two let a caller choose the file name and
     * version.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file has no schema version yet; no table references another, so the order
     * of the four calls does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createUserTable(db);
        createChatTable(db);
        createMessageTable(db);
        createDownTable(db);
    }

    /**
     * Ignores oldVersion and newVersion and only creates the down table, which IF NOT EXISTS makes
     * harmless to repeat; on an upgrade from 1 to 2 it adds that table and leaves the other three
     * tables and their rows untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 2 added the down table.
        createDownTable(db);
    }

    private void createUserTable(SQLiteDatabase db) {
        StringBuffer sb1 = new StringBuffer();
        // Square brackets quote identifiers in SQLite, and IF NOT EXISTS keeps a repeated call
        // from failing on an existing table.
        sb1.append("CREATE TABLE IF NOT EXISTS [").append(USER_TABLE).append("] (");
        // UserDataManager looks up user_id before choosing between update and insert.
        sb1.append("[user_id] TEXT PRIMARY KEY,");
        sb1.append("[mobile] TEXT,");
        sb1.append("[number] TEXT,");
        sb1.append("[area] TEXT,");
        sb1.append("[user_icon] TEXT,");
        sb1.append("[user_number] TEXT,");
        sb1.append("[username] TEXT,");
        // user_type and number are TEXT here, but UserDataManager reads them back with getInt,
        // relying on SQLite converting the stored text.
        sb1.append("[user_type] TEXT,");
        sb1.append("[latitude] TEXT,");
        sb1.append("[longitude] TEXT,");
        sb1.append("[club] TEXT)");
        db.execSQL(sb1.toString());
    }

    private void createChatTable(SQLiteDatabase db) {
        StringBuffer sb1 = new StringBuffer();
        sb1.append("CREATE TABLE IF NOT EXISTS [").append(ALL_CHAT_TABLE).append("] (");
        // ChatDataManager matches chat_id as a string in queries and reads it back with getLong,
        // so it holds a decimal number in text form.
        sb1.append("[chat_id] TEXT PRIMARY KEY,");
        sb1.append("[username] TEXT,");
        sb1.append("[user_icon] TEXT,");
        sb1.append("[user_id] TEXT,");
        sb1.append("[mine_id] TEXT,");
        sb1.append("[message] TEXT,");
        // count is stored as text but read back as an int.
        sb1.append("[count] TEXT,");
        sb1.append("[time] TEXT)");
        db.execSQL(sb1.toString());
    }

    private void createMessageTable(SQLiteDatabase db) {
        StringBuffer sb1 = new StringBuffer();
        sb1.append("CREATE TABLE IF NOT EXISTS [").append(ALL_MESSAGE_TABLE).append("] (");
        // A repeated message_id replaces the earlier row, because MessageDataManager writes with
        // replace.
        sb1.append("[message_id] TEXT PRIMARY KEY,");
        sb1.append("[username] TEXT,");
        sb1.append("[message] TEXT,");
        sb1.append("[send_time] TEXT,");
        sb1.append("[user_icon] TEXT,");
        sb1.append("[user_id] TEXT,");
        sb1.append("[type] TEXT,");
        sb1.append("[cover] TEXT,");
        sb1.append("[path] TEXT,");
        sb1.append("[record_time] TEXT,");
        sb1.append("[together_id] TEXT)");
        db.execSQL(sb1.toString());
    }

    private void createDownTable(SQLiteDatabase db) {
        StringBuffer sb1 = new StringBuffer();
        sb1.append("CREATE TABLE IF NOT EXISTS [").append(DOWN_TABLE).append("] (");
        // multimedia_id is the video's id, so each video is recorded once.
        sb1.append("[multimedia_id] TEXT PRIMARY KEY,");
        sb1.append("[video_path] TEXT,");
        sb1.append("[picture_path] TEXT)");
        db.execSQL(sb1.toString());
    }
}
