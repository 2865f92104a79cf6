/*
 * Turns any broadcast into message 0 on the fragment's updateHandler, so the update runs later on
 * that handler's thread instead of inside onReceive.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WeiboLotteryFragmentMineInfoReceiver extends BroadcastReceiver {

	final WeiboLotteryFragment fragment;

	public WeiboLotteryFragmentMineInfoReceiver(WeiboLotteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		fragment.updateHandler.obtainMessage(0).sendToTarget();
	}
}
