package com.jalnotor.common.model;

import com.jalnotor.common.util.JsonWrapper;

import java.io.Serializable;

/**
 * A user of the app, as login fills it, DatabaseStore keeps it and the screens show it.
 */
public final class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public long uid;
	/**
	 * The id on the login platform: Weibo uid, QQ openid or phone number.
	 */
	public String oid;
	public long session;
	public long masterUid;
	public int score;
	public int experience;
	/**
	 * 1 = male.
	 */
	public int gender;
	public String phone;
	public String nickName;
	public String avatarUrl;
	public String signature;

	/**
	 * Fills the fields from a /lottory/user/show.json answer.
	 */
	public void fromJson(JsonWrapper json) {
		uid = json.getLong("uid");
		nickName = json.getString("username");
		avatarUrl = json.getString("user_profile_pic");
		score = (int) json.getFloat("user_score");
		experience = json.getInt("user_experience");
		gender = json.getInt("user_gender");
		signature = json.getString("user_description");
	}
}
