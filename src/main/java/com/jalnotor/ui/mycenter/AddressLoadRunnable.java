/*
 * Fetches the user's shipping address from the server and keeps a local copy. On success it parses
 * the response, stores it with UserData.saveAddress and posts message 2, so AddressEditHandler
 * calls fillFields. On an unsuccessful result or any exception it only shows a toast.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.ShippingAddress;
import com.jalnotor.ui.mycenter.levels.UserData;

final class AddressLoadRunnable implements Runnable {

	final UserAddressEditActivity activity;

	AddressLoadRunnable(UserAddressEditActivity useraddresseditactivity) {
		activity = useraddresseditactivity;
	}

	@Override
	public final void run() {
		ParamList request_cfg;
		UIHelper.showLoading(activity.context);
		request_cfg = ApiClient.buildCommonParams();
		try {
			request_cfg.putString("skip_scheck", "1");
			HttpResult httpresult = ApiClient.requestStream(
					"/lottory/user/address.json", request_cfg, HttpMethod.POST);
			if (httpresult.isSuccess()) {
				ShippingAddress evaddress = new ShippingAddress();
				// The response body is read from the result's errorMessage field and parsed into
				// the new address object.
				evaddress.parse(httpresult.errorMessage);
				UserData.saveAddress(activity.context, evaddress);
				activity.handler.obtainMessage(2).sendToTarget();
			} else {
				ToastHelper.showMessage(activity.context, 0x9873);
			}
		} catch (Exception exception) {
			ToastHelper.showMessage(activity.context, 0x9874);
		} finally {
			// Runs whichever branch the try block takes, so the loading indicator shown before the
			// request is hidden again.
			UIHelper.hideWaiting(activity.context);
		}
	}
}
