/*
 * Shows a fixed follow-failure alert about an account problem, used for error codes 10013 and
 * 20003.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class FollowFailedToastRunnable implements Runnable {
	final FollowAndRepostTask host;
	
	FollowFailedToastRunnable(FollowAndRepostTask host) {
		this.host = host;
	}

	@Override
	public final void run() {
		UIHelper.showAlert(host.host.context, "关注失败", "用户账号异常，请稍后再试");
	}
}
