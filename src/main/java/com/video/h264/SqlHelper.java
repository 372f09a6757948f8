/*
 * Keeps device records in a SQLite table through the one db handle that the constructor opens. The
 * constructor opens or creates a database file at a fixed path and creates the twelve-column table
 * if it is missing. insert and update build their row through MakeContentValues, while delete,
 * query, queryIndex, getList, getCurosr and iterate read or change that same table. Lookups by
 * record name scan every row and compare column 0, which the create statement makes the record
 * name column. The other methods need db to be open, so close, which finalize also calls, belongs
 * after the last use.
 */
package com.video.h264;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class SqlHelper {
	/**
	 * Name of the only table that every statement in this class reads or writes.
	 */
	private String table = "mytable";
	public static final String RECORD_NAME = "recordname";
	public static final String USERNAME = "username";
	/**
	 * Column names are used exactly as spelled here, so an existing database file has columns such
	 * as passwrold and ipadress, and queries must use these constants rather than retyped names.
	 */
	public static final String PASSWORD = "passwrold";
	public static final String IPADDRESS = "ipadress";
	public static final String PORT = "port";
	public static final String DEFAULT_RECORD = "default_record";
	public static final String TOTAL_COUNT = "total_count";
	public static final String ALARM_OPEN = "alarm_open";
	public static final String ALARM_COUNT = "alarm_count";
	public static final String DEVICEID = "deviceid";
	public static final String VERIFICATION = "verification";
	public static final String VERSION = "version";
	public static final String DEFAULT_CHANNEL = "default_channel";
	public static final String LISTRECORD = "slect_record";
	public static final String CURRENT_RECORD = "current_record";

	private SQLiteDatabase db;

	/**
	 * 我们使用SQLite当然要打开建立一个数据库，构造函数，表名.
	 */
	public SqlHelper() {
		// Every instance opens its own handle on the same file, so two helpers see the same rows.
		db = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/dortazo.com/mytable.db", null);
		// RECORD_NAME must stay the first column, because query, queryIndex and getList read
		// column 0 of a select-all cursor and treat it as the record name. "if not exists" lets
		// the constructor run again on an existing file without an error.
		String createSql = "create table if not exists " + table + "("
				+ RECORD_NAME + " text not null," + USERNAME + " text not null"
				+ "," + PASSWORD + " text not null," + IPADDRESS
				+ " text not null," + PORT + " integer," + DEFAULT_RECORD
				+ " integer," + TOTAL_COUNT + " integer," + ALARM_OPEN
				+ " integer," + ALARM_COUNT + " integer," + DEVICEID
				+ " text not null," + VERIFICATION + " integer," + VERSION
				+ " integer" + ")";
		db.execSQL(createSql);
	}
	
	

	/**
	 * Closes the database when the helper is garbage collected; close checks isOpen, so a helper
	 * that was already closed explicitly is not closed twice.
	 */
	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}
	
	/**
	 * Shared by insert and update, so both always write all twelve columns and an update
	 * overwrites every field of the matched rows, not only the ones that changed.
	 */
	private ContentValues MakeContentValues(String recordname,
			String username, String passwrold, String ipadress, int port,
			int default_record, int total_count, int alarm_open,
			int alarm_count, String deviceId, int verification, int version) {
		ContentValues contValues = new ContentValues();
		contValues.put(RECORD_NAME, recordname);
		contValues.put(USERNAME, username);
		contValues.put(PASSWORD, passwrold);
		contValues.put(IPADDRESS, ipadress);
		contValues.put(PORT, port);
		contValues.put(DEFAULT_RECORD, default_record);
		contValues.put(TOTAL_COUNT, total_count);
		contValues.put(ALARM_OPEN, alarm_open);
		contValues.put(ALARM_COUNT, alarm_count);
		contValues.put(DEVICEID, deviceId);
		contValues.put(VERIFICATION, verification);
		contValues.put(VERSION, version);
		return contValues;
	}

	/**
	 * 添加一个方法，与table表建立起联系，并将要插入的数据set到ContentValues这个中间对象中，
	 * 并插入.(增)
	 */

	public void insert(String recordname, String username, String passwrold,
			String ipadress, int port, int default_record, int total_count,
			int alarm_open, int alarm_count, String deviceId, int veri,
			int version) {
		ContentValues contValues = MakeContentValues(recordname, username,
				passwrold, ipadress, port, default_record, total_count,
				alarm_open, alarm_count, deviceId, veri, version);
		// The table has no key or unique constraint, so inserting a record name that already
		// exists adds a second row; callers can check with query first.
		db.insert(table, null, contValues);
	}

	/**
	 * 用法同上的更新，参数必须满足.(改)
	 */
	public void update(String whereClause, String recordname, String username,
			String passwrold, String ipadress, int port, int default_record,
			int total_count, int alarm_open, int alarm_count, String deviceId,
			int veri, int version) {
		ContentValues contValues = MakeContentValues(recordname, username,
				passwrold, ipadress, port, default_record, total_count,
				alarm_open, alarm_count, deviceId, veri, version);
		// whereClause is raw SQL with no bound arguments, and a null clause makes
		// SQLiteDatabase.update change every row.
		db.update(table, contValues, whereClause, null);
	}

	public void delete(String whereClause) {
		// As with update, a null whereClause makes SQLiteDatabase.delete remove every row in the
		// table.
		db.delete(table, whereClause, null);
	}

	// 这个函数用来判断该记录是不是已经添加
	public boolean query(String selection) {
		// All rows and columns are fetched and the match is done in Java, so the cost grows with
		// the table size.
		Cursor cursor = db.query(table, null, null, null, null, null, null,
				null);
		// 开始查询，第二参数null表示要得到所有的字段的值，这个也可以用数组的形式，比如{"id","name"}.
		if (cursor.moveToFirst()) {
			do {
				// Record names are declared not null, so getString(0) returns a string here and
				// the equals call compares it with selection; a null selection never matches.
				if (cursor.getString(0).equals(selection)) {
					Log.e("", "find it");
					cursor.close();
					return true;
				}
			} while (cursor.moveToNext());
			cursor.close();
		}
		return false;
	}
	
	/**
	 * Returns the 0-based position, in cursor order, of the first row whose record name equals
	 * selection. For example, with rows A, B, C and selection "C", num reaches 2 and 2 is
	 * returned. If nothing matches, the result is also 0, the same as a match on the first row.
	 */
	public int queryIndex(String selection) {
		int num = 0;
		Cursor cursor = db.query(table, null, null, null, null, null, null,
				null);
		// 开始查询，第二参数null表示要得到所有的字段的值，这个也可以用数组的形式，比如{"id","name"}.
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(0).equals(selection)) {
					cursor.close();
					return num;
				}
				num ++;
			} while (cursor.moveToNext());
			cursor.close();
		}
		return 0;
	}

	public Cursor getCurosr(String selection) {
		// selection is a raw SQL where clause (null selects all rows), and the returned cursor
		// belongs to the caller, who must close it.
		return db.query(table, null, selection, null, null, null, null, null);
	}

	/**
	 * 
	 * 这个方法用来返回表中每条记录的第一列数据.返回类型为字符串数组，没有记录时返回null.
	 */

	public String[] getList() {
		// Collects column 0 of every row in cursor order; when the table is empty, moveToFirst
		// fails and the method returns null rather than an empty array.
		Cursor cursor = db.query(table, null, null, null, null, null, null,
				null);
		int count = 0;
		String[] result = null;
		if (cursor.moveToFirst()) {
			ArrayList<String> list = new ArrayList<String>();
			do {
				list.add(cursor.getString(0));
				count++;
			} while (cursor.moveToNext());
			if (count != 0) {
				result = new String[count];
				for (int i = 0; i < count; i++) {
					result[i] = list.get(i);
				}
				cursor.close();
			}
		}
		return result;
	}

	// 用完了这个数据库一定记得要关掉.
	public void close() {
		// The isOpen check makes a second close, for example from finalize after an explicit
		// close, do nothing.
		if (db.isOpen()) {
			db.close();
		}
	}

	/**
	 * 数据库表迭代回调函数
	 * 
	 */
	public interface IterateCallBack {
		// 迭代回调（当前记录）
		public void onIterate(Cursor cursor);
	}

	/**
	 * 数据库表迭代
	 * 
	 * @param callBack
	 *            迭代回调函数
	 */
	public void iterate(IterateCallBack callBack) {
		// A null callback returns before any query, so nothing is read.
		if (callBack == null)
			return;
		Cursor cursor = db.query(table, null, null, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			do {
				// The callback receives the shared cursor positioned on the current row; if it
				// moves the cursor, that changes which rows the loop visits next.
				callBack.onIterate(cursor);
			} while (cursor.moveToNext());
			cursor.close();
		}
	}
}
