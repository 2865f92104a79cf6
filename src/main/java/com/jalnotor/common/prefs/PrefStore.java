package com.jalnotor.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The app's settings and login state in the prefs file "com_wejoy_sdk_android". Several screens
 * read and write some of these keys directly, so the key names must stay as they are.
 * <p>
 * The signed-in uid is kept under one key: saveUserId and saveWejoyUid write it, and getUid,
 * getUserId, getUserUid, getWejoyUid and getCurrentUid read it (null when signed out).
 */
public final class PrefStore {

	private static final String PREFS_NAME = "com_wejoy_sdk_android";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
	}

	private static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	private static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getUid(Context context) {
		return getString(context, "uid", null);
	}

	public static String getUserId(Context context) {
		return getUid(context);
	}

	public static String getUserUid(Context context) {
		return getUid(context);
	}

	public static String getWejoyUid(Context context) {
		return getUid(context);
	}

	public static String getCurrentUid(Context context) {
		return getUid(context);
	}

	public static void saveUserId(Context context, String uid) {
		if (uid == null) {
			prefs(context).edit().remove("uid").commit();
		} else {
			putString(context, "uid", uid);
		}
	}

	public static void saveWejoyUid(Context context, String uid) {
		saveUserId(context, uid);
	}

	public static String getSession(Context context) {
		return getString(context, "u_session", null);
	}

	public static void saveSession(Context context, String session) {
		putString(context, "u_session", session);
	}

	/**
	 * The signed-in account's id on its login platform (Weibo uid, QQ openid or phone).
	 */
	public static String getOid(Context context) {
		return getString(context, "oid", null);
	}

	public static void saveOidAndTypeId(Context context, String oid, String type) {
		prefs(context).edit().putString("oid", oid).putString("oid_type", type).commit();
	}

	public static void saveLoginType(Context context, String loginType) {
		putString(context, "uesr_login_type", loginType);
	}

	/**
	 * The token WeiboLoginListener saved.
	 */
	public static Oauth2AccessToken getWeiboToken(Context context) {
		SharedPreferences sp = prefs(context);
		Oauth2AccessToken token = new Oauth2AccessToken(sp.getString("weiboAccessToken", null), null);
		token.setExpiresTime(sp.getLong("weiboExpiresTime", 0));
		token.setUid(sp.getString("weiboUid", null));
		return token;
	}

	/**
	 * "night_mode_on" or "night_mode_off".
	 */
	public static String getNightMode(Context context) {
		return getString(context, "night_mode", "night_mode_off");
	}

	public static void saveNightMode(Context context, String mode) {
		putString(context, "night_mode", mode);
	}

	/**
	 * "1" large pictures, "2" thumbnails, "4" a single picture, "3" no pictures; null when unset.
	 */
	public static String getFlowMode(Context context) {
		return getString(context, "flow_mode", null);
	}

	/**
	 * "on" or "off".
	 */
	public static String getPushSwitch(Context context) {
		return getString(context, "usrconf_push_switch", "on");
	}

	/**
	 * "on" or "off".
	 */
	public static String getPopmsgSwitch(Context context) {
		return getString(context, "usrconf_popmsg_switch", "on");
	}

	public static void savePopmsgSwitch(Context context, String state) {
		putString(context, "usrconf_popmsg_switch", state);
	}

	/**
	 * "at_friends" or "at_followers"; null when unset.
	 */
	public static String getMyAtOption(Context context) {
		return getString(context, "my_at_option", null);
	}

	public static void saveNewVoteUnread(Context context, int count) {
		prefs(context).edit().putInt("usrconf_new_vote_unread", count).commit();
	}

	public static void saveVoteUnreadCount(Context context, int count) {
		prefs(context).edit().putInt("vote_unread_count", count).commit();
	}

	public static long getMaxReadedVoteId(Context context) {
		return prefs(context).getLong("usrconf_max_readed_vote_id", 0);
	}

	public static void saveVersionCheck(Context context, long time) {
		prefs(context).edit().putLong("versionCheck", time).commit();
	}
}
