/*
 * Broadcast receiver that rebuilds the activity's tabs on "night_mode_change", so their
 * backgrounds and text colors follow the stored night mode setting.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WeiboNightModeReceiver extends BroadcastReceiver {

	final WeiboLotteryActivity activity;

	WeiboNightModeReceiver(WeiboLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("night_mode_change".equals(intent.getAction())) {
			activity.buildTabs();
		}
	}
}
