/*
 * Click listener for loading more reposts. Each click submits a new LoadWinnersTask to
 * CommonUtils.executor, so repeated clicks queue repeated fetches.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;

final class LoadWinnersClickListener implements View.OnClickListener {
	final LotteryShowActivity activity;
	LoadWinnersClickListener(LotteryShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CommonUtils.executor.execute(new LoadWinnersTask(this));
	}
}
