/*
 * Keeps time attack scores in one SQLite table named score, in the database named by
 * BuildConfig.DBName. A row holds an autoincrement _id, the level, the player name and the time.
 * addScore inserts one row and returns its id for the score screen to highlight. getScores returns
 * every row, ordered by level and then by time.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/******************************************************************************
 * Program Name :  スコア（Time attack のタイム）ＤＢ
 ******************************************************************************
 * Class Name   :  ScoreDBHelper
 ******************************************************************************/
public class ScoreDBHelper extends SQLiteOpenHelper {
	/**
	 * Version 1; onCreate builds the table only when no database file exists yet.
	 */
	private static final int DB_VERSION = 1;
	private static final String TABLE = "score";

	public ScoreDBHelper(Context context) {
		super(context, BuildConfig.DBName, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, name TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * スコアを追加する
	 * @return 追加した行のＩＤ
	 */
	public long addScore(SQLiteDatabase db, int level, String name, long time) {
		ContentValues values = new ContentValues();
		values.put("level", level);
		values.put("name", name);
		values.put("time", time);
		// SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails.
		return db.insert(TABLE, null, values);
	}

	/**
	 * 全スコア（レベル順、速い順）: _id, level, name, time
	 */
	public Cursor getScores(SQLiteDatabase db) {
		// Sorted by level and then by time, both ascending: level 1 at 40000 comes before level 1
		// at 52000, and both come before any level 2 row.
		return db.query(TABLE, new String[] {"_id", "level", "name", "time"}, null, null, null, null, "level, time");
	}
}
