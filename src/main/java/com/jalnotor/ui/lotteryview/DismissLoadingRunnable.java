/*
 * Runnable that hides the waiting indicator for the given LotteryShowActivity's context each time
 * it runs.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class DismissLoadingRunnable implements Runnable {
	final LotteryShowActivity activity;
	DismissLoadingRunnable(LotteryShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UIHelper.hideWaiting(activity.context);
	}
}
