/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (not
 * obtainable here). There is no Weibo client or web page to sign in with here, so authorize
 * grants at once the token of the one stand-in Weibo account, which the stand-in server also
 * knows (uid 1900000001, token "stub-weibo-token").
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	static final String STUB_UID = "1900000001";
	static final String STUB_TOKEN = "stub-weibo-token";
	static final String STUB_EXPIRES_IN = "157680000";

	private final Activity activity;
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.activity = activity;
		this.weiboAuth = weiboAuth;
	}

	public void authorize(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", STUB_TOKEN);
		values.putString("expires_in", STUB_EXPIRES_IN);
		values.putString("uid", STUB_UID);
		listener.onComplete(values);
	}

	/**
	 * authorize never leaves an authorization pending, so no activity result belongs to it.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
