/*
 * Every read and write goes through getDatabase, which builds a StoreHelper for the oid in prefs
 * on first use and returns its writable database. openDatabase and reset replace or drop that
 * helper under the same lock. The data methods are not synchronized themselves, so each uses
 * whatever file the helper points at when it calls getDatabase. Config and user rows are upserted
 * by primary key, and gold records are paged by falling id.
 */
package com.jalnotor.common.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.ui.JalnoTorApp;
import com.jalnotor.ui.mycenter.levels.GoldRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * One SQLite file per account ("wejoy_" + oid + ".db"; "wejoy_guest.db" while nobody is signed in):
 * user config, users, gold details and the notice tables (wejoy_notice, wejoy_unread). The file of
 * the account in prefs opens on first use; login switches it with openDatabase, logout closes it.
 */
public enum DatabaseStore {
	/**
	 * The one shared instance of the store for the process.
	 */
	INSTANCE;

	/**
	 * Most records a single getGoldDetails call returns.
	 */
	private static final int GOLD_DETAIL_PAGE = 20;

	/**
	 * Null before first use and after reset or a failed openDatabase; getDatabase then rebuilds it
	 * from the oid in prefs.
	 */
	private SQLiteOpenHelper helper;

	/**
	 * Opens the file of the given account in place of the current one.
	 */
	public synchronized boolean openDatabase(String oid) {
		try {
			// Closes the previous account's file before the new helper takes its place.
			reset();
			helper = new StoreHelper(JalnoTorApp.appContext, oid);
			// Opening now, not on the first query, creates the tables of a new file and turns an
			// open failure into a false return here.
			helper.getWritableDatabase();
			return true;
		} catch (Exception e) {
			// Leaves the store empty, so the next getDatabase falls back to the oid in prefs.
			helper = null;
			return false;
		}
	}

	public synchronized void reset() {
		if (helper != null) {
			helper.close();
			helper = null;
		}
	}

	public synchronized SQLiteDatabase getDatabase(Context context) {
		if (helper == null) {
			// A null oid, nobody signed in, makes StoreHelper open the guest file.
			helper = new StoreHelper(context.getApplicationContext(), PrefStore.getOid(context));
		}
		return helper.getWritableDatabase();
	}

	public String getUserConfig(String key, Context context) {
		Cursor c = getDatabase(context).query("wejoy_user_config", new String[] { "config_value" },
				"config_key=?", new String[] { key }, null, null, null);
		try {
			// Null when the key has no row; config_key is the primary key, so at most one row
			// matches.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void saveUserConfig(String key, String value, Context context) {
		ContentValues values = new ContentValues();
		values.put("config_key", key);
		values.put("config_value", value);
		// CONFLICT_REPLACE makes a second save of the same key overwrite the old value instead of
		// failing.
		getDatabase(context).insertWithOnConflict("wejoy_user_config", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteUserConfig(String key, Context context) {
		getDatabase(context).delete("wejoy_user_config", "config_key=?", new String[] { key });
	}

	/**
	 * The signed-in user, or null when signed out or not saved yet.
	 */
	public UserInfo getCurrentUser(Context context) {
		String uid = PrefStore.getUid(context);
		// Long.parseLong throws NumberFormatException if the stored uid is not a number.
		return uid == null ? null : getUser(Long.parseLong(uid), context);
	}

	public UserInfo getUser(long uid, Context context) {
		Cursor c = getDatabase(context).query("wejoy_user", null, "uid=?",
				new String[] { String.valueOf(uid) }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			UserInfo user = new UserInfo();
			// Columns are found by name, so their order in the CREATE statement does not matter
			// here.
			user.uid = c.getLong(c.getColumnIndex("uid"));
			user.oid = c.getString(c.getColumnIndex("oid"));
			user.nickName = c.getString(c.getColumnIndex("nick_name"));
			user.avatarUrl = c.getString(c.getColumnIndex("avatar_url"));
			user.session = c.getLong(c.getColumnIndex("session"));
			user.masterUid = c.getLong(c.getColumnIndex("master_uid"));
			user.score = c.getInt(c.getColumnIndex("score"));
			user.experience = c.getInt(c.getColumnIndex("experience"));
			user.gender = c.getInt(c.getColumnIndex("gender"));
			user.phone = c.getString(c.getColumnIndex("phone"));
			user.signature = c.getString(c.getColumnIndex("signature"));
			return user;
		} finally {
			c.close();
		}
	}

	public void saveUser(UserInfo user, Context context) {
		ContentValues values = new ContentValues();
		values.put("uid", user.uid);
		values.put("oid", user.oid);
		values.put("nick_name", user.nickName);
		values.put("avatar_url", user.avatarUrl);
		values.put("session", user.session);
		values.put("master_uid", user.masterUid);
		values.put("score", user.score);
		values.put("experience", user.experience);
		values.put("gender", user.gender);
		values.put("phone", user.phone);
		values.put("signature", user.signature);
		// uid is the primary key, so saving a known user replaces the whole row, including fields
		// the object left at their defaults.
		getDatabase(context).insertWithOnConflict("wejoy_user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Stores the record and sets its id.
	 */
	public void addGoldDetail(Context context, GoldRecord record) {
		ContentValues values = new ContentValues();
		values.put("timestamp", record.timestamp);
		values.put("gold", record.gold);
		values.put("reason", record.reason);
		// insert returns the new row id, or -1 when the insert fails.
		record.id = getDatabase(context).insert("wejoy_gold_detail", null, values);
	}

	/**
	 * One page of records with an id below cursorId, newest first.
	 */
	public List<GoldRecord> getGoldDetails(Context context, long cursorId) {
		List<GoldRecord> records = new ArrayList<GoldRecord>();
		// Keyset paging: with ids 1 to 45, cursor 46 gives 45 down to 26, cursor 26 gives 25 to 6,
		// and cursor 6 gives the last five; a page shorter than 20 means the end.
		Cursor c = getDatabase(context).query("wejoy_gold_detail", null, "id<?",
				new String[] { String.valueOf(cursorId) }, null, null, "id desc",
				String.valueOf(GOLD_DETAIL_PAGE));
		try {
			while (c.moveToNext()) {
				GoldRecord record = new GoldRecord();
				record.id = c.getLong(c.getColumnIndex("id"));
				record.timestamp = c.getLong(c.getColumnIndex("timestamp"));
				record.gold = c.getInt(c.getColumnIndex("gold"));
				record.reason = c.getString(c.getColumnIndex("reason"));
				records.add(record);
			}
		} finally {
			c.close();
		}
		return records;
	}

	private static final class StoreHelper extends SQLiteOpenHelper {

		StoreHelper(Context context, String oid) {
			// Version 1: onCreate runs only when the file is new, so an existing file keeps the
			// tables it was created with.
			super(context, "wejoy_" + (oid == null ? "guest" : oid) + ".db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE wejoy_user_config (config_key TEXT PRIMARY KEY, config_value TEXT)");
			db.execSQL("CREATE TABLE wejoy_user (uid INTEGER PRIMARY KEY, oid TEXT, nick_name TEXT, avatar_url TEXT,"
					+ " session INTEGER, master_uid INTEGER, score INTEGER, experience INTEGER, gender INTEGER,"
					+ " phone TEXT, signature TEXT)");
			// AUTOINCREMENT never reuses an id, so later records always get larger ids, which the
			// id-based paging relies on.
			db.execSQL("CREATE TABLE wejoy_gold_detail (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER,"
					+ " gold INTEGER, reason TEXT)");
			db.execSQL("CREATE TABLE wejoy_notice (notice_id INTEGER PRIMARY KEY, noticejson TEXT)");
			db.execSQL("CREATE TABLE wejoy_unread (unread_field TEXT PRIMARY KEY, unread_count INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
