/*
 * Singleton that reads and writes selected instruments in SQLHelper's channel table.
 * getUserChannel returns only rows with selected = 1, sorted by orderId. saveUserChannel only
 * inserts, so rows are duplicated unless deleteAllChannel runs first.
 */
package com.eltetia.ui.itemadapter.myselect;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选的读写：整表删除后再整表保存
 */
public class ChannelManage {

    private static ChannelManage channelManage;
    private SQLHelper helper;

    private ChannelManage(SQLHelper helper) {
        this.helper = helper;
    }

    /**
     * Only the helper from the first call is kept; later calls get the same instance even if they
     * pass a different helper.
     */
    public static synchronized ChannelManage getManage(SQLHelper helper) {
        if (channelManage == null) {
            channelManage = new ChannelManage(helper);
        }
        return channelManage;
    }

    /**
     * 用户选中的品种，按顺序
     */
    public List<ChannelItem> getUserChannel() {
        List<ChannelItem> list = new ArrayList<ChannelItem>();
        // The column order in this projection must match the index-based getInt and getString
        // reads below.
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.TABLE_CHANNEL,
                new String[]{"orderId", "name", "code", "selected", "type"},
                "selected = ?", new String[]{"1"}, null, null, "orderId");
        try {
            while (cursor.moveToNext()) {
                list.add(new ChannelItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getInt(4)));
            }
        } finally {
            // The cursor is closed in finally, so a read that throws does not leak it.
            cursor.close();
        }
        return list;
    }

    public void deleteAllChannel() {
        helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, null, null);
    }

    public void saveUserChannel(List<ChannelItem> userList) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All inserts share one transaction, so they are committed together only if the loop
        // finishes and setTransactionSuccessful runs. An exception that escapes earlier rolls them
        // all back. An empty list commits nothing.
        db.beginTransaction();
        try {
            for (ChannelItem item : userList) {
                ContentValues values = new ContentValues();
                values.put("orderId", item.orderId);
                values.put("name", item.name);
                values.put("code", item.code);
                values.put("selected", item.selected);
                values.put("type", item.type);
                db.insert(SQLHelper.TABLE_CHANNEL, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
