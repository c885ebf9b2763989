/*
 * Keeps a one-table SQLite store mapping a chat message id to a red packet state string, reached
 * through a single shared instance. insertMessage writes or overwrites a row and getCurrentMessage
 * reads it back as a Message.
 */
package com.eltetia.kim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地库：按聊天消息ID记红包状态
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "eltetia.db";
    private static final String TABLE = "red_message";
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * Synchronized so concurrent first calls build one instance; the application context is kept
     * so the singleton holds no Activity.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 同一ID再写时覆盖
    public void insertMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("id", message.id);
        values.put("type", message.type);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 没有记录时返回null
     */
    public Message getCurrentMessage(String id) {
        // Selects only type; id comes from the argument, and the cursor is closed in finally on
        // every path.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"type"}, "id = ?", new String[]{id},
                null, null, null);
        try {
            return cursor.moveToFirst() ? new Message(id, cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
