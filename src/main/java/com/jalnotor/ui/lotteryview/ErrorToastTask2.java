/*
 * Runnable that, when run, shows the same fixed error toast through LogUtils on the activity's
 * context.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.LogUtils;

final class ErrorToastTask2 implements Runnable {
	final LuckyShowActivity activity;

	ErrorToastTask2(LuckyShowActivity activity) {
		 this.activity = activity;
	}
	
	public final void run() {
        LogUtils.showToast(activity.context, "出错啦...");
    }
}
