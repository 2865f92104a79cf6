/*
 * Finishes the history activity when the view it is attached to is clicked.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {

	final LotteryHistoryActivity activity;

    HistoryBackClickListener(LotteryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
