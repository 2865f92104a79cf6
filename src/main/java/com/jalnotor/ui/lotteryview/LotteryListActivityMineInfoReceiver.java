/*
 * Refreshes the lottery list activity's rows whenever a broadcast this receiver is registered for
 * arrives, by calling notifyDataSetChanged on its adapter.
 */
package com.jalnotor.ui.lotteryview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LotteryListActivityMineInfoReceiver extends BroadcastReceiver {
	final LotteryListActivity activity;
	
	public LotteryListActivityMineInfoReceiver(LotteryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.adapter.notifyDataSetChanged();
	}
}
