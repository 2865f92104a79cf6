/*
 * Passes the menu's lottery to reportLottery with type 2 after known repost errors.
 */
package com.jalnotor.ui.lotteryview;

final class RepostDoneRunnable implements Runnable {
	final FollowAndRepostTask host;
	
	RepostDoneRunnable(FollowAndRepostTask host) {
		this.host = host;
	}

	@Override
	public final void run() {QuickActionMenu.reportLottery(host.host.lotteryInfo, 2);
	}
}
