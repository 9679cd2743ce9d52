/*
 * Wraps a single SQLite table of cached responses keyed by URL, each row holding the body text and
 * an int timestamp in seconds. open must be called before any query and close after, because every
 * method uses the db field that open sets. Inserts evict the row with the lowest id once Max rows
 * exist, so the table acts as a first-in, first-out cache. A change of schema version drops and
 * recreates the table.
 */
package com.s3.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBCache {
	public static final String KEY_URL = "url";
	public static final String KEY_RESULT = "result";
	public static final String KEY_TIME = "time";
	/**
	 * Row limit checked by insertRecords; at 200 rows the oldest id is deleted before the new
	 * insert, so the count stays at 200.
	 */
	public static final int Max = 200;
	private static final String DATABASE_TABLE = "Services";

	private static final String DATABASE_NAME = "WebServices";
	/**
	 * Raising this number makes onUpgrade drop every cached row on the next open.
	 */
	private static final int DATABASE_VERSION = 2;
	private SQLiteDatabase db;

	// SQL Statement to create a new database.
	private static final String DATABASE_CREATE = "create table "
			+ DATABASE_TABLE
			+ " (id integer primary key autoincrement, "
			+ "url text, "
			+ "result text, " + "time integer)";

	Context cont;

	public DBCache(Context ctx) {
		cont = ctx;
		dbhelper = new DatabaseHelper(ctx);
	}

	public static final String TAG = "CacheDB";
	private DatabaseHelper dbhelper;

	public DBCache open() throws SQLException {
		db = dbhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		db.close();
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails.
	 */
	public long insertRecords(String url, String result, Integer time) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_URL, url);
		initialValues.put(KEY_RESULT, result);
		initialValues.put(KEY_TIME, time);

		// Drop the oldest record once the cache is full
		if (isMax(DBCache.Max))
			deleteRecords(getMinId());
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	public long updateRecords(String url, String result, Integer time, int id) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_URL, url);
		initialValues.put(KEY_RESULT, result);
		initialValues.put(KEY_TIME, time);
		return db.update(DATABASE_TABLE, initialValues, "id =" + id, null);
	}

	public void deleteRecords(int id) {
		String Query = "delete from " + DATABASE_TABLE + " where id=" + id;
		db.execSQL(Query);
	}

	public void deleteRecordsByUrl(String url) {
		String Query = "delete from " + DATABASE_TABLE + " where url=?";
		db.execSQL(Query, new Object[] { String.valueOf(url) });
	}

	public Cursor getRecords() {
		String Query = "select * from " + DATABASE_TABLE;
		return db.rawQuery(Query, null);
	}

	/**
	 * Autoincrement ids grow in insertion order, so min(id) picks the oldest row for eviction.
	 */
	public int getMinId() {
		String Query = "select min(id) from " + DATABASE_TABLE;
		Cursor c = db.rawQuery(Query, null);
		c.moveToFirst();
		int id = c.getInt(0);
		c.close();
		return id;
	}

	/**
	 * True once the row count has reached Mx; insertRecords passes Max, so the delete happens
	 * before the table would grow past it.
	 */
	public boolean isMax(int Mx) {

		String Query = "select count(*) from " + DATABASE_TABLE;
		Cursor c = db.rawQuery(Query, null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		if (count >= Mx)
			return true;
		else
			return false;
	}

	/**
	 * Orders by id descending so the first row is the most recently inserted body for the URL,
	 * which Cache reads with moveToFirst.
	 */
	public Cursor getRecordsByUrl(String url) {
		String Query = "select * from " + DATABASE_TABLE
				+ " where url=? order by id desc";
		return db.rawQuery(Query, new String[] { String.valueOf(url) });
	}

	/**
	 * Matches only rows strictly newer than time, in seconds; the cutoff is concatenated into the
	 * SQL while the URL is bound.
	 */
	public Cursor getRecordsByTime(String url, Integer time) {
		String Query = "select * from " + DATABASE_TABLE
				+ " where url=? and time > " + time;
		return db.rawQuery(Query, new String[] { String.valueOf(url) });
	}

	class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A SQLException while creating the table is caught and ignored, so
			// getWritableDatabase still returns a database.
			try {
				db.execSQL(DATABASE_CREATE);
			} catch (SQLException e) {
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Drops the table by its literal name, equal to DATABASE_TABLE, then recreates it
			// through onCreate.
			db.execSQL("DROP TABLE IF EXISTS Services");
			onCreate(db);
		}
	}
}
