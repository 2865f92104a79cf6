/*
 * Click listener that opens LotteryRankingActivity with an explicit intent built from the
 * activity's context, started from LuckyShowActivity and carrying no extras.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.view.View;

import com.jalnotor.ui.mycenter.LotteryRankingActivity;

final class RankingClickListener implements View.OnClickListener {
	final LuckyShowActivity activity;

	RankingClickListener(LuckyShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,LotteryRankingActivity.class);
		activity.startActivity(intent);
	}
}
