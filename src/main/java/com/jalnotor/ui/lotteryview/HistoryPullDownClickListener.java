/*
 * On click, reloads the history activity through the given pull-down activity. It uses the adapter
 * the activity holds at click time, not one captured when the listener was built.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import widget.pulldown.PullDownActivity;

final class HistoryPullDownClickListener implements View.OnClickListener {
	final LotteryHistoryActivity activity;
	private final PullDownActivity pullDownActivity;

	HistoryPullDownClickListener(LotteryHistoryActivity activity, PullDownActivity pullDownActivity) {
		this.activity = activity;
		this.pullDownActivity = pullDownActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.reload(pullDownActivity, activity.adapter);
	}	
}
