package com.jalnotor.service.notice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes notices and unread counts in the DatabaseStore tables.
 */
public final class NoticeStore {

	/**
	 * Returns 0 when no row exists for the field or when the query fails.
	 */
	public static int getUnreadCount(Context ctx, String fieldname) {
		int i = 0;
		String[] fields = new String[1];
		fields[0] = fieldname;
		Cursor c;
		try {
			c = DatabaseStore.INSTANCE.getDatabase(ctx).query(
					"wejoy_unread", null,
					"unread_field=?", fields, null, null, null);
			if (c.getCount() > 0) {
				c.moveToFirst();
				i = c.getInt(c.getColumnIndex("unread_count"));
			}
		} catch (Exception e) {
			String msg = "get user error";
			if (e.getMessage() != null) {
				msg = e.getMessage();
			}
			LogUtils.logException(msg, e);
		}
		return i;
	}

	/**
	 * Returns 0 when nothing is saved. A non-numeric stored value throws NumberFormatException.
	 */
	public static long getSinceId(Context ctx) {
		long sinceId = 0;
		String smaxSinceId = DatabaseStore.INSTANCE.getUserConfig(
				"usrconf_notice_sinceid", ctx);
		if (smaxSinceId != null) {
			sinceId = Long.parseLong(smaxSinceId);
		}
		return sinceId;
	}

	/**
	 * Returns at most 10 notices, highest id first. A fromSinceId of 0 or less returns the newest
	 * page.
	 */
	public static List queryNotices(Context ctx, long fromSinceId, boolean isLoadMore) {
		int limit = 10;
		String selection = null;
		String[] fields = null;
		if (fromSinceId > 0) {
			String equ = "<";
			// Load-more includes the boundary id itself. For example, from 50 it gives ids up to
			// and including 50 instead of below 50.
			if(isLoadMore){
				equ = "<=";
			}
			selection = "notice_id" + equ + "?";
			fields = new String[] { String.valueOf(fromSinceId) };
		}
		List notices = new ArrayList();
		try {
			Cursor c = DatabaseStore.INSTANCE.getDatabase(ctx).query(
					"wejoy_notice", null,
					selection, fields, null, null, "notice_id desc",
					String.valueOf(limit));
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					String jsonStr = c.getString(c.getColumnIndex("noticejson"));
					Notice temp = new Notice();
					temp.loadFields(new JsonWrapper(jsonStr));
					notices.add(temp);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			String msg = "get user error";
			if (e.getMessage() != null) {
				msg = e.getMessage();
			}
			LogUtils.logException(msg, e);
		}
		return notices;
	}

	/**
	 * Stores the notice id next to its full JSON.
	 */
	public static void insertNotice(Context ctx, Notice notice) {
		ContentValues values = new ContentValues();
		values.put("notice_id", notice.noticeId);
		values.put("noticejson", notice.toJson());

		DatabaseStore.INSTANCE.getDatabase(ctx).insert(
				"wejoy_notice", null, values);
	}

	/**
	 * Replaces the row by deleting and then inserting, so each field keeps at most one row.
	 */
	public static void setUnreadCount(Context ctx, String field, int count) {
		String[] fields = new String[1];
		fields[0] = field;

		DatabaseStore.INSTANCE.getDatabase(ctx).delete(
				"wejoy_unread", "unread_field=?",
				fields);

		ContentValues values = new ContentValues();
		values.put("unread_field", field);
		values.put("unread_count", count);

		DatabaseStore.INSTANCE.getDatabase(ctx).insert(
				"wejoy_unread", null, values);
	}

}
