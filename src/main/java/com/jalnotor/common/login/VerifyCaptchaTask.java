/*
 * Checks a phone number and verification code with the server, and on a match returns the
 * logged-in user to whoever started LoginMobileActivity. A wrong code (error 2005) posts message
 * 196 to the activity's CaptchaHandler. A nonzero uid becomes a serializable UserInfo in the
 * result intent before the activity finishes. A failed request shows message 39027, and any
 * exception shows 39028.
 */
package com.jalnotor.common.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

import org.codehaus.jackson.map.JsonNode;

final class VerifyCaptchaTask implements Runnable {

	final LoginMobileActivity activity;
	private final String phone;
	private final String captcha;

	VerifyCaptchaTask(LoginMobileActivity activity, String phone, String captcha) {
		this.activity = activity;
		this.phone = phone;
		this.captcha = captcha;
	}

	@Override
	public void run() {
		UIHelper.showLoading(activity.context);
		ParamList commonParams = ApiClient.buildCommonParams();
		try {
			commonParams.putString("phone", this.phone);
			commonParams.putString("captcha", this.captcha);

			String url = "/lottory/verify_captcha.json";
			HttpResult httpResult = ApiClient.requestStream(url, commonParams, HttpMethod.POST);

			if (httpResult.isSuccess()) {
				JsonWrapper resultJson = new JsonWrapper(httpResult.errorMessage);

				long uid = resultJson.getLong("uid");
				int errorCode = resultJson.getInt("error_code");
				String username = resultJson.getString("username");
				String userProfilePic = resultJson.getString("user_profile_pic");

				// Error 2005 is checked before uid, so a wrong code wins even if a uid came back.
				// Any other error with uid 0 changes nothing beyond hiding the loader.
				if (errorCode == 2005) {
					activity.handler.obtainMessage(196).sendToTarget();
				} else if (uid != 0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					UserInfo user = new UserInfo();
					user.uid = uid;
					user.phone = this.phone;
					// The phone number also serves as the oid for phone logins.
					user.oid = this.phone;
					user.nickName = username;
					user.avatarUrl = userProfilePic;
					user.session = resultJson.getLong("u_session");
					JsonNode master_data = resultJson.getNode("master_data");
					if (master_data != null) {
						JsonWrapper masterWrapper = new JsonWrapper(master_data);
						user.masterUid = masterWrapper.getLong("uid");
					}
					bundle.putSerializable("user_by_phone", user);
					intent.putExtras(bundle);
					// The caller reads the UserInfo from the "user_by_phone" extra.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
			} else {
				ToastHelper.showMessage(activity.context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(activity.context, 39028);
		} finally {
			// The finally block hides the indicator on every path, including after finish.
			UIHelper.hideWaiting(activity.context);
		}
	}
}
