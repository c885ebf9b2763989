/*
 * Per-user SQLite store of private-chat contacts, one row per user id with nickname and photo URL.
 * Every public method is synchronized on the singleton and goes through db(), which lazily builds
 * an open helper for a database file named after the current chat user name, and rebuilds it when
 * the EaseUI context has changed. closeDB drops the helper, so the next access opens the file for
 * whoever is the current user at that moment.
 */
package com.eltetia.groupchat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltetia.easeui.EaseUI;
import com.eltetia.groupchat.DemoHelper;

/**
 * 本地库: 私聊过的用户(按 id 覆盖保存)。每个聊天用户一个库, 登录前关闭, 用到时再打开。
 */
public class DemoDBManager {
    private static final String TABLE = "user_single";
    private static final DemoDBManager instance = new DemoDBManager();
    /**
     * Null until the first db() call and again after closeDB; its presence decides whether a new
     * file is opened.
     */
    private SQLiteOpenHelper helper;
    /**
     * The Context the helper was built with, compared by reference against EaseUI's current one.
     */
    private Context context;

    public static DemoDBManager getInstance() {
        return instance;
    }

    /**
     * Only called from synchronized methods, which keeps the check-then-create on helper from
     * running twice at once.
     */
    private SQLiteDatabase db() {
        // 应用重新初始化(换了 Context)时重开
        if (context != EaseUI.getInstance().getContext()) {
            closeDB();
        }
        if (helper == null) {
            context = EaseUI.getInstance().getContext();
            helper = new SQLiteOpenHelper(context,
                    DemoHelper.getInstance().getCurrentUserName() + "_demo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, nickname TEXT, photo TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public synchronized void saveUserSingle(UserSingle user) {
        ContentValues values = new ContentValues();
        values.put("id", user.getUserId());
        values.put("nickname", user.getNickname());
        values.put("photo", user.getPhotoUrl());
        // replace inserts, or overwrites the row with the same primary-key id, so saving id 42
        // twice leaves only the second nickname and photo.
        db().replace(TABLE, null, values);
    }

    /**
     * 没保存过时为 null
     */
    public synchronized UserSingle getUserSingle(String id) {
        // id is the primary key, so at most one row matches; column 0 is nickname and 1 is photo,
        // in the order of the projection.
        Cursor cursor = db().query(TABLE, new String[]{"nickname", "photo"}, "id = ?", new String[]{id}, null, null, null);
        UserSingle user = null;
        if (cursor.moveToFirst()) {
            user = new UserSingle(id, cursor.getString(0), cursor.getString(1));
        }
        // The cursor is closed before returning in both the found and not-found cases.
        cursor.close();
        return user;
    }

    public synchronized void closeDB() {
        // A second call does nothing because helper is already null.
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
