/*
 * Closes the ranking screen by finishing LotteryRankingActivity when the attached view is tapped.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class LotteryRankingCloseListener implements View.OnClickListener {
	final LotteryRankingActivity activity;

	LotteryRankingCloseListener(LotteryRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 关闭
		activity.finish();
	}
}
