/*
 * Completion callback for the score fetch started after login; it ignores the result, even null,
 * and always sends the login_account broadcast through the login activity's context.
 */
package com.jalnotor.common.login;

import android.content.Intent;

import com.jalnotor.ui.mycenter.levels.GoldValueCallback;

final class BroadcastCallback implements GoldValueCallback{
	final UserInitListener userInit;

	BroadcastCallback(final UserInitListener userInit) {
		this.userInit = userInit;
	}

	@Override
	public void onResult(Integer result) {
		Intent intent = new Intent();
		intent.setAction("login_account");
		userInit.activity.context.sendBroadcast(intent);
	}
}
