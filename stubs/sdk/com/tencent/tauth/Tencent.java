/*
 * Stand-in for the Tencent Open SDK's com.tencent.tauth.Tencent (not obtainable here). There is no
 * QQ client or web page to sign in with here, so login grants at once the token of the one
 * stand-in QQ account, which the stand-in server also knows (openid STUBQQOPENID0001, token
 * "stub-qq-token"), and request("user/get_simple_userinfo") answers that account's profile as the
 * QQ service would; its picture is served by the stand-in server named by the app's setting
 * "server_host".
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	static final String STUB_OPENID = "STUBQQOPENID0001";
	static final String STUB_TOKEN = "stub-qq-token";
	static final long STUB_EXPIRES_IN = 7776000L;
	static final String STUB_NICKNAME = "QQ测试用户";

	private final Context context;
	private String openId;
	private String accessToken;
	private long expiresIn;

	private Tencent(Context context) {
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(context);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		openId = STUB_OPENID;
		accessToken = STUB_TOKEN;
		expiresIn = System.currentTimeMillis() + STUB_EXPIRES_IN * 1000;
		JSONObject values = new JSONObject();
		try {
			values.put("ret", 0);
			values.put("openid", openId);
			values.put("access_token", accessToken);
			values.put("expires_in", STUB_EXPIRES_IN);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(values);
	}

	/**
	 * login never leaves an authorization pending, so no activity result belongs to it.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * The time (ms) the token expires.
	 */
	public long getExpiresIn() {
		return expiresIn;
	}

	/**
	 * Answers "user/get_simple_userinfo" for the signed-in stand-in account; ret 100030 otherwise.
	 */
	public JSONObject request(String graphPath, Bundle params, String httpMethod) {
		JSONObject answer = new JSONObject();
		try {
			if ("user/get_simple_userinfo".equals(graphPath) && openId != null) {
				int id = context.getResources().getIdentifier("server_host", "string", context.getPackageName());
				answer.put("ret", 0);
				answer.put("msg", "");
				answer.put("nickname", STUB_NICKNAME);
				answer.put("figureurl_qq_2", "http://" + context.getString(id) + "/img/qq_avatar.png");
			} else {
				answer.put("ret", 100030);
				answer.put("msg", "no access to " + graphPath);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return answer;
	}
}
