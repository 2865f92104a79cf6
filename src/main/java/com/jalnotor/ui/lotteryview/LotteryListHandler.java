package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

/**
 * The implicit Handler() call binds it to the looper of the thread that creates it.
 */
final class LotteryListHandler extends Handler {

	final LotteryListActivity activity;

	LotteryListHandler(LotteryListActivity activity) {
		this.activity = activity;
    }

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
	}
}
