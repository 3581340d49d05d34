/*
 * SQLite helper for news.db that keeps one row per type and category pair, holding the id of the
 * newest item seen. saveLatest overwrites the row for a pair and queryLatest reads it back. Both
 * close the helper after each call, so every call opens the database again.
 */
package com.rennevan.hangye.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennevan.hangye.entity.InfoListItem;

/**
 * 按类型与分类保存最新一条资讯的编号
 */
public class NewsDao extends SQLiteOpenHelper {

	public NewsDao(Context context) {
		super(context, "news.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key is what lets CONFLICT_REPLACE in saveLatest replace an
		// existing row instead of adding a second one.
		db.execSQL("CREATE TABLE latest_news (type INTEGER, category_id INTEGER, last_id INTEGER,"
				+ " PRIMARY KEY (type, category_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 最新一条的编号，没有保存过时为 null */
	public InfoListItem queryLatest(int type, int categoryId) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT last_id FROM latest_news WHERE type = ? AND category_id = ?",
				new String[]{String.valueOf(type), String.valueOf(categoryId)});
		try {
			// At most one row can match because of the primary key, so only the first row is read.
			return cursor.moveToFirst() ? new InfoListItem(cursor.getInt(0)) : null;
		} finally {
			cursor.close();
			close();
		}
	}

	public void saveLatest(int type, int categoryId, int lastId) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("category_id", categoryId);
		values.put("last_id", lastId);
		// For example, saving 57 and then 60 for type 1, category 3 leaves a single row with
		// last_id 60.
		getWritableDatabase().insertWithOnConflict("latest_news", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		close();
	}
}
