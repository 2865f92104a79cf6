package com.jalnotor.common.login;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;

final class LogoutRequestTask implements Runnable {

	final LogoutPopup popupHolder;
	// Taken when the task is made, before the local logout clears the session.
	private final ParamList commonParams = ApiClient.buildCommonParams();

	LogoutRequestTask(LogoutPopup logoutPopup) {
		this.popupHolder = logoutPopup;
	}

	@Override
	public final void run() {
		try {
			// The result is discarded, and the local logout never waits on this request.
			ApiClient.requestStream("/lottory/user/logout.json", commonParams, HttpMethod.POST).isSuccess();
		} catch (Exception e) {
			// a failed server-side logout is ignored
		}
	}
}
