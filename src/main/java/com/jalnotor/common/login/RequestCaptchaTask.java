/*
 * Asks the server to send a verification code to a phone number. If a successful response carries
 * error code 2004, it posts message 197 to the activity's CaptchaHandler, which stops the
 * countdown and shows an error toast.
 */
package com.jalnotor.common.login;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

final class RequestCaptchaTask implements Runnable {

	final LoginMobileActivity activity;
	private final String phone;


	RequestCaptchaTask(LoginMobileActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		UIHelper.showLoading(activity.context);
		ParamList commonParams = ApiClient.buildCommonParams();
		try {
			commonParams.putString("phone", this.phone);
			String url ="/lottory/get_captcha.json";
			HttpResult httpResult = ApiClient.requestStream(url, commonParams, HttpMethod.POST);
			// The JSON body is read from HttpResult's errorMessage field, and it is parsed before
			// the success check.
			JsonWrapper resultJson = new JsonWrapper(httpResult.errorMessage);

			if (httpResult.isSuccess()) {
				if (resultJson.getInt("error_code") == 2004)
					activity.handler.obtainMessage(197).sendToTarget();
			}
		} catch (Exception e) {
			// Any exception, including a JSON parse failure, shows message 39028.
			ToastHelper.showMessage(activity.context, 39028);
		} finally {
			// The finally block hides the loading indicator on every path, including exceptions.
			UIHelper.hideWaiting(activity.context);
		}
	}
}
