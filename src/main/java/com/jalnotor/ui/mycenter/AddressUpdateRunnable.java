/*
 * Sends the four address fields of UserAddressEditActivity to the server as an update. A
 * successful result posts message 1 to the activity's handler, which saves the address locally and
 * closes the screen. A failed result or an exception only shows a toast, and the screen stays
 * open.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

final class AddressUpdateRunnable implements Runnable {

	final UserAddressEditActivity activity;

	AddressUpdateRunnable(UserAddressEditActivity useraddresseditactivity) {
		activity = useraddresseditactivity;
	}

	@Override
	public final void run() {
		ParamList request_cfg;
		UIHelper.showLoading(activity.context);
		request_cfg = ApiClient.buildCommonParams();
		try {
			request_cfg.putString("name", activity.receiverEdit.getText()
					.toString());
			request_cfg.putString("phone", activity.phoneEdit.getText()
					.toString());
			request_cfg.putString("post", activity.addressEdit.getText()
					.toString());
			request_cfg.putString("address", activity.zipEdit.getText()
					.toString());
			request_cfg.putString("skip_scheck", "1");
			HttpResult httpresult = ApiClient.requestStream(
					"/lottory/user/address_update.json", request_cfg,
					HttpMethod.POST);
			// Only isSuccess is checked here; unlike AddressLoadRunnable, the response body is not
			// parsed.
			if (httpresult.isSuccess())
				activity.handler.obtainMessage(1).sendToTarget();
			else
				ToastHelper.showMessage(activity.context, 0x9873);
		} catch (Exception exception) {
			ToastHelper.showMessage(activity.context, 0x9874);

		} finally {
			// Hides the loading indicator whichever branch the try block took.
			UIHelper.hideWaiting(activity.context);
		}
	}
}
