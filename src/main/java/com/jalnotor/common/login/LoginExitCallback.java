package com.jalnotor.common.login;

import com.jalnotor.ui.lotteryview.dialog.InviteCallback;

final class LoginExitCallback implements InviteCallback {

	final UserInitListener owner;

	LoginExitCallback(UserInitListener userInitListener) {
		this.owner = userInitListener;
	}

	@Override
	public final void onFinished() {
		// When the dialog finishes, the owner's activity announces the login first, then that
		// activity is finished.
		this.owner.activity.broadcastLogin();
		this.owner.activity.finish();
	}
}
