package com.jalnotor.common.login;

import com.jalnotor.ui.lotteryview.dialog.InviteCallback;

final class LoginExitCallback implements InviteCallback {

	final UserInitListener owner;

	LoginExitCallback(UserInitListener userInitListener) {
		this.owner = userInitListener;
	}

	@Override
	public final void onFinished() {
		// When the dialog finishes, access$3800 is called on the owner's activity first, then that
		// activity is finished.
		LoginActivity.access$3800(this.owner.activity);
		this.owner.activity.finish();
	}
}
