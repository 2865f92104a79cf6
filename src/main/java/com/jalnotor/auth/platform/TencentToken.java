/*
 * Holds an access token, its expiry and an openid as three final strings set once by the
 * constructor and only read back through getters; the expiry stays unparsed text.
 */
package com.jalnotor.auth.platform;

/**
 * The QQ login's token, as LoginActivity saves it.
 */
public final class TencentToken {

	private final String accessToken;
	private final String expiresTime;
	private final String openId;

	public TencentToken(String accessToken, String expiresTime, String openId) {
		this.accessToken = accessToken;
		this.expiresTime = expiresTime;
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getExpiresTime() {
		return expiresTime;
	}

	public String getOpenId() {
		return openId;
	}
}
