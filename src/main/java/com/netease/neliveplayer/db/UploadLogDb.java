/*
 * Stores pending log-upload records in a local SQLite table and returns them newest first. A
 * caller opens the database once, then inserts, reads, deletes or asks for the last inserted id.
 * While the handle is null, every method does nothing and returns false, -1 or null, so calls made
 * before open or after close have no effect. Each insert first trims older rows so the table stays
 * small.
 */
package com.netease.neliveplayer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class UploadLogDb {
	/**
	 * Null before open and after close; every method checks it before touching the database.
	 */
	private SQLiteDatabase database;

	public final void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}

	public final void insertLog(SqlLogRecord record) {
		Cursor cursor = null;
		if (database != null) {
			try {
				// keep only the newest records before adding another one
				cursor = database.rawQuery("SELECT id FROM upload_log ORDER BY id DESC", null);
				// With ids 1..6 the newest-first cursor has 6 rows and position 3 holds id 3. Ids
				// 1 and 2 are removed, which leaves four rows, and the new insert makes five.
				if (cursor.getCount() > 4) {
					cursor.moveToPosition(3);
					int id = cursor.getInt(0);
					database.delete("upload_log", "id < ?", new String[]{String.valueOf(id)});
				}
				database.execSQL(
					"INSERT INTO upload_log(sdkInfo,sdkLog,status,createTime) VALUES(?,?,?,?)",
					new Object[]{
						record.sdkInfo, record.sdkLog, Integer.valueOf(record.status),
						record.createTime
					});
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Returns true only when a row with that id existed and was removed.
	 */
	public final boolean deleteLog(int id) {
		boolean result = false;
		if (database != null) {
			int i = database.delete("upload_log", "id = ?", new String[]{String.valueOf(id)});
			if (i > 0) {
				result = true;
			}
		}
		return result;
	}

	public final boolean open(Context context) {
		boolean result = false;
		try {
			// Mode 0 opens a private database file and creates it on the first call.
			database = context.openOrCreateDatabase("live_player_sdk.db", 0, null);
			database.execSQL(
				"CREATE TABLE IF NOT EXISTS upload_log(id INTEGER PRIMARY KEY autoincrement,sdkInfo TEXT,sdkLog VARCHAR,status INTEGER DEFAULT 0,createTime TEXT)");

			result = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if (database == null) {
			return false;
		}
		return result;
	}

	public final int getLastInsertId() {
		int id = -1;

		Cursor cursor = null;
		if (database != null) {
			try {
				// last_insert_rowid is per connection, so call this on the same open handle right
				// after insertLog. It returns -1 when the handle is null or the query fails.
				cursor = database.rawQuery("SELECT last_insert_rowid()", null);

				cursor.moveToFirst();

				id = cursor.getInt(0);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return id;
	}

	public final List<SqlLogRecord> loadLogs() {
		if (database != null) {
			Cursor cursor = null;
			List<SqlLogRecord> records = null;
			try {
				cursor = database.rawQuery("SELECT * FROM upload_log ORDER BY id DESC", null);
				records = new ArrayList<SqlLogRecord>();
				// Column indexes follow the column order in open's CREATE TABLE. If reading fails
				// midway, the rows read so far are still returned. A null result means there is no
				// open database or the query itself failed.
				while (cursor.moveToNext()) {
					SqlLogRecord log = new SqlLogRecord();
					log.id = cursor.getInt(0);
					log.sdkInfo = cursor.getString(1);
					log.sdkLog = cursor.getString(2);
					log.status = cursor.getInt(3);
					log.createTime = cursor.getString(4);
					records.add(log);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return records;
		} else {
			return null;
		}
	}
}
