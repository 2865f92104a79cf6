/*
 * Stand-in for the Tencent Open SDK's com.tencent.tauth.UiError (not obtainable here): why a QQ
 * login failed.
 */
package com.tencent.tauth;

public class UiError {

	public String errorDetail;
}
