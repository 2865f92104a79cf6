/*
 * Click listener that finishes the held LuckyShowActivity on any click, closing that screen.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final LuckyShowActivity activity;

	CloseClickListener(LuckyShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
