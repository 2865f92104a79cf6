package com.jalnotor.ui.lotteryview;

final class ResetQuickMenuTask implements Runnable {
	final WeiboShareTask task;

	ResetQuickMenuTask(WeiboShareTask task) {
		this.task = task;
	}

	public final void run() {
		// Calls reportAction with 1 for the menu's lottery. It runs on the executor after
		// follow error 10013 or 20003.
		OfficialLotteryQuickActionMenu.reportAction(task.menu.lotteryInfo, 1);
	}
}
