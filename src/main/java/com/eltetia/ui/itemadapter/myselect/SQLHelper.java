/*
 * Opens the local database holding the channel table used by ChannelManage. The table is created
 * in onCreate with an auto-increment _id and the five ChannelItem columns.
 */
package com.eltetia.ui.itemadapter.myselect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 自选数据库
 */
public class SQLHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "myselect.db";
    /**
     * Raising VERSION makes onUpgrade run on databases created at an older version. onCreate runs
     * only for a new database file.
     */
    public static final int VERSION = 1;
    public static final String TABLE_CHANNEL = "channel";

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, orderId INTEGER, name TEXT, code TEXT, selected INTEGER, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
