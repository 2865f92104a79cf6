/*
 * Wraps three user endpoints: lookup by oid, registration and lookup by uid. Each one builds the
 * common params, adds its own, makes a blocking request and parses the JSON body found in
 * HttpResult.errorMessage. Parse errors are caught and printed, and the caller sees them only as a
 * null, false or partly filled result.
 */
package com.jalnotor.common.login;

import android.content.Context;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

public final class UserApi {
	/**
	 * 获取用户存在性
	 */
	public static UserInfo fetchUserByOid(String oid) {

		ParamList params = ApiClient.buildCommonParams();
		params.putString("oid", oid);
		// oid_type 1 is sent both here and in registerUser.
		params.putInt("oid_type", 1);

		String url = "/lottory/user/exist.json";
		
		UserInfo user = null;
		HttpResult httpResult = ApiClient.requestStream(url, params, HttpMethod.GET);
		// A failed request returns null, and so does an is_exist value that is not "true"
		// (parseBoolean ignores case).
		if (httpResult.isSuccess()) {
			
			try {
				JsonWrapper jsonWrapper = new JsonWrapper(httpResult.errorMessage);
				boolean userIsExist = Boolean.parseBoolean(jsonWrapper.getString("is_exist"));
				
				if (userIsExist) {
					user = new UserInfo();
					// uid, user_profile_pic, username, user_score, is_exist,
					// u_session, master_data
					user.uid = jsonWrapper.getLong("uid");
					user.oid = oid;

					String userProfilePic = jsonWrapper.getString("user_profile_pic");
					user.avatarUrl = userProfilePic;

					String username = jsonWrapper.getString("username");
					user.nickName = username;

					// The score is read as a float and cast to int, which truncates toward zero,
					// so 12.9 becomes 12.
					float userScore = jsonWrapper.getFloat("user_score");

					long u_session = jsonWrapper.getLong("u_session");
					user.session = u_session;

					// master_data is optional, and without it masterUid keeps its default.
					JsonNode masterData = jsonWrapper.getNode("master_data");
					if (masterData != null) {
						JsonWrapper masterWrapper = new JsonWrapper(masterData);
						user.masterUid = masterWrapper.getLong("uid");
					}

					user.score = (int) userScore;

				}
			} catch (Exception e) {
				// The user is assigned before its fields are read, so a parse error part way
				// returns a partly filled user instead of null.
				e.printStackTrace();
			}
		}

		return user;
	}

	/**
	 * 注册用户
	 */
	public static boolean registerUser(Context context,UserInfo user) {

		ParamList params = ApiClient.buildCommonParams();
		// The oid comes from stored preferences, and the passed user supplies only the name and
		// picture.
		params.putString("oid", PrefStore.getOid(context));
		params.putInt("oid_type", 1);
		params.putString("username", user.nickName);
		params.putString("user_profile_pic", user.avatarUrl);

		String url = "/lottory/user/register.json";
		HttpResult httpResult = ApiClient.requestStream(url, params, HttpMethod.POST);
		if (httpResult.isSuccess()) {
			// 解析user对象
			try {
				JsonWrapper jsonWrapper = new JsonWrapper(httpResult.errorMessage);
				// On success the server's uid and session are written into the caller's own user
				// object.
				user.uid = jsonWrapper.getLong("uid");
				user.session = jsonWrapper.getLong("u_session");
				return true;
			} catch (Exception e) {
				// A parse failure falls through to false, though user.uid may already have been
				// overwritten.
				e.printStackTrace();
			}
		}

		return false;

	}

	/**
	 * 获取用户信息
	 */
	public static UserInfo fetchUserById(String userId) {
		ParamList params = ApiClient.buildCommonParams();
		params.putString("uid", userId);

		String url = "/lottory/user/show.json";
		UserInfo user = null;
		HttpResult httpResult = ApiClient.requestStream(url, params, HttpMethod.GET);
		if (httpResult.isSuccess()) {
			try {
				// The object is created before parsing, so a parse error still returns a partly
				// filled user; null means only that the request failed.
				user = new UserInfo();
				JsonWrapper jsonWrapper = new JsonWrapper(httpResult.errorMessage);
				user.fromJson(jsonWrapper);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return user;
	}
}
