/*
 * Receiver that LotteryShowActivity registers for the night_mode_change action; each broadcast
 * makes the activity's winners adapter redraw its rows.
 */
package com.jalnotor.ui.lotteryview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LotteryShowActivityMineInfoReceiver extends BroadcastReceiver {
	final LotteryShowActivity activity;
	
	public LotteryShowActivityMineInfoReceiver(LotteryShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetChanged();
	}
}
