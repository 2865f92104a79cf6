package com.jalnotor.ui.lotteryview;

import android.view.View;

import widget.pulldown.PullDownActivity;

final class PullDownClickListener implements View.OnClickListener {
	final LuckyShowActivity activity;
	private final PullDownActivity pullDownView;

	PullDownClickListener(LuckyShowActivity activity, PullDownActivity pullDownView) {
		this.activity = activity;
		this.pullDownView = pullDownView;
	}
	
	public final void onClick(View v) {
		// The view comes from construction, but adapter is read from the activity at click
		// time, so a later change to it is picked up.
		activity.reload(this.pullDownView, activity.adapter);
	}
}
