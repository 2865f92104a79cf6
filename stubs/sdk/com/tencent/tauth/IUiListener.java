/*
 * Stand-in for the Tencent Open SDK's com.tencent.tauth.IUiListener (not obtainable here): the
 * outcome of a QQ login.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

	void onComplete(JSONObject values);

	void onError(UiError error);

	void onCancel();
}
