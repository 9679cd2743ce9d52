/*
 * Caches web-service responses in one SQLite table, Services, where each row holds a URL, the
 * response text and an integer time. The table is capped at Max rows by deleting the lowest id
 * before an insert. open() must run before any query, and close() afterwards, because every method
 * uses the db field that open() sets. getRecordsByUrl returns the newest rows first, and
 * getRecordsByTime keeps only rows newer than a given time; the caller must close the cursors
 * these return.
 */
package com.s3.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHandler {
  public static final String KEY_URL = "url";
  public static final String KEY_TIME = "time";
  public static final String KEY_RESULT = "result";
  /**
   * Row cap: once the count reaches 100, insertRecords deletes one row first, so the table settles
   * at 100 rows.
   */
  public static final int Max = 100;
  public static final String TAG = "DBHandler";
  Context cont;

  /**
   * Null until open() runs; every query method dereferences it.
   */
  private SQLiteDatabase db;

  private static final String DATABASE_TABLE = "Services";
  private static final String DATABASE_CREATE = "create table Services (id integer primary key autoincrement, "
      + "url text, result text, time integer)";

  private DatabaseHelper dbhelper;

  private static final String DATABASE_NAME = "WebServices";
  private static final int DATABASE_VERSION = 1;


  public DBHandler(Context ctx) {
    this.cont = ctx;

    dbhelper = new DatabaseHelper(ctx);
  }

  public DBHandler open() throws SQLException {
    db = dbhelper.getWritableDatabase();
    return this;
  }

  public void close() {
    db.close();
  }

  public long insertRecords(String url, String result, Integer time) {
    ContentValues cv = new ContentValues();
    cv.put(KEY_URL, url);
    cv.put(KEY_RESULT, result);
    cv.put(KEY_TIME, time);
    // Drop the oldest entry once the cache is full
    if (isMax(Max)) deleteRecords(getMinId());
    return db.insert(DATABASE_TABLE, null, cv);
  }

  public long updateRecords(String url, String result, Integer time, int Id) {
    ContentValues cv = new ContentValues();
    cv.put(KEY_URL, url);
    cv.put(KEY_RESULT, result);
    cv.put(KEY_TIME, time);
    // Id is concatenated into the where clause; the count of changed rows is returned widened to
    // long.
    return db.update(DATABASE_TABLE, cv, "id =" + Id, null);
  }

  public void deleteRecords(int Id) {
    String where = "delete from " + DATABASE_TABLE + " where id=" + Id;
    db.execSQL(where);
  }

  public void deleteRecordsByUrl(String url) {
    String where = "delete from " + DATABASE_TABLE + " where url=?";
    // The URL is bound as a parameter, so quotes in it need no escaping; every cached row for that
    // URL is deleted.
    db.execSQL(where, new Object[] {String.valueOf(url)});
  }

  public Cursor getRecords() {
    String selectQuery = "select * from " + DATABASE_TABLE;
    return db.rawQuery(selectQuery, null);
  }

  public int getMinId() {
    String selectQuery = "select min(id) from " + DATABASE_TABLE;
    Cursor cur = db.rawQuery(selectQuery, null);
    cur.moveToFirst();
    // Called only from insertRecords once the table is full, so at least one row exists here.
    int minId = cur.getInt(0);
    cur.close();
    return minId;
  }

  public boolean isMax(int max) {
    String selectQuery = "select count(*) from " + DATABASE_TABLE;
    Cursor cur = db.rawQuery(selectQuery, null);
    cur.moveToFirst();
    int count = cur.getInt(0);
    cur.close();
    // Uses >= so the check is already true at exactly max rows, which keeps an insert from pushing
    // the count past the cap.
    return count >= max;
  }

  public Cursor getRecordsByUrl(String Url) {
    String selectQuery =
        "select * from " + DATABASE_TABLE + " where url=? order by id desc";
    return db.rawQuery(selectQuery, new String[] {String.valueOf(Url)});
  }

  public Cursor getRecordsByTime(String Url, Integer Time) {
    String selectQuery =
        "select * from " + DATABASE_TABLE + " where url=? and time > " + Time;
    return db.rawQuery(selectQuery, new String[] {String.valueOf(Url)});
  }

  class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      try {
        db.execSQL(DATABASE_CREATE);
      } catch (SQLException ex) {
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
          + ", which will destroy all old data");

      // An upgrade discards every cached row and recreates the table from DATABASE_CREATE.
      db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
      onCreate(db);
    }

  }

}
