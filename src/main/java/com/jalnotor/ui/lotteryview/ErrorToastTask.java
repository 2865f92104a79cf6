/*
 * Runnable that shows a fixed error toast through LogUtils on the LuckyShowActivity's context.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.LogUtils;

final class ErrorToastTask implements Runnable {
	final LuckyShowActivity activity;

	ErrorToastTask(LuckyShowActivity activity) {
		 this.activity = activity;
	}
	
	public final void run() {
        LogUtils.showToast(activity.context, "出错啦...");
    }
}
