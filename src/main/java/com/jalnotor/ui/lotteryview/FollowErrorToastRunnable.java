/*
 * Shows a follow-failure alert with the given message on the menu's context; FollowAndRepostTask
 * posts it to the handler.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class FollowErrorToastRunnable implements Runnable {
	final FollowAndRepostTask host;
	
	private final String message;
	
	FollowErrorToastRunnable(FollowAndRepostTask host, String message) {
		this.host = host;
		this.message = message;
	}

	@Override
	public final void run() {
		UIHelper.showAlert(host.host.context, "关注失败", message);
	}
}
