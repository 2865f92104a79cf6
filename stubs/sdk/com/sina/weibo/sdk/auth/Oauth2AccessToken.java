/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.auth.Oauth2AccessToken (not
 * obtainable here): an access token with its expiry time and the Weibo uid it belongs to.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

	private String token;
	private long expiresTime;
	private String uid;

	/**
	 * expiresIn is the lifetime in seconds; null leaves the expiry time at 0.
	 */
	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		if (expiresIn != null) {
			this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	public String getToken() {
		return token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
