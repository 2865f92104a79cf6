/*
 * Handles only message code 4660, which MedalLoadTask sends with parsed data. A non-null
 * HornorData payload replaces the activity's rankingData, and showRanking runs either way, so a
 * null payload redraws the previous data.
 */
package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.os.Message;

final class LotteryRankingHandler extends Handler {
	final LotteryRankingActivity activity;

	LotteryRankingHandler(LotteryRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4660:
			if (msg.obj != null) {
				activity.rankingData = (HornorData) msg.obj;
			}
			activity.showRanking();
			break;
		}
	}
}
