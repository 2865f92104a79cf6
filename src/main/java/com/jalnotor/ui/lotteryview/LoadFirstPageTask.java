/*
 * Background task that fetches the first page of reposts through fetchReposts(true) and sends the
 * list to the activity's handler as message 1. On any exception it only logs the message, so no
 * message is sent and the screen is not refilled.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.util.LogUtils;

final class LoadFirstPageTask implements Runnable {
	final LotteryShowActivity activity;
	LoadFirstPageTask(LotteryShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Message message = activity.handler.obtainMessage(1);
			message.obj = activity.fetchReposts(true);
			message.sendToTarget();
		} catch (Exception e) {
			LogUtils.logErrorDefaultTag(e.getMessage());
		}
	}
}
