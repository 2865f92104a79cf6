/*
 * Click listener that closes the given LotteryShowActivity by calling its finish method on every
 * click.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final LotteryShowActivity activity;
	FinishClickListener(LotteryShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
