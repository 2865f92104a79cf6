/*
 * Hides any waiting indicator for the activity's context, then shows a new one with the text
 * "加载中..." (loading).
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class ShowLoadingRunnable implements Runnable {
	final LotteryShowActivity activity;
	ShowLoadingRunnable(LotteryShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UIHelper.hideWaiting(activity.context);
		UIHelper.showWaiting(activity.context, "加载中...");
	}
}
