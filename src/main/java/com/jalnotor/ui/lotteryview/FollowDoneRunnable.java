/*
 * Passes the menu's current lottery to reportLottery with type 1 after a follow failure.
 */
package com.jalnotor.ui.lotteryview;

final class FollowDoneRunnable implements Runnable {
	
	final FollowAndRepostTask host;
	
	FollowDoneRunnable(FollowAndRepostTask host) {
		this.host = host;
	}

	@Override
	public final void run() {
		QuickActionMenu.reportLottery(host.host.lotteryInfo, 1);
	}
}
