package com.jalnotor.ui.lotteryview.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WeiboLotteryFragment$MineInfoReceiver extends BroadcastReceiver {

	final WeiboLotteryFragment fragment;

	public WeiboLotteryFragment$MineInfoReceiver(WeiboLotteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction();

		fragment.updateHandler.obtainMessage(0).sendToTarget();
	}
}
