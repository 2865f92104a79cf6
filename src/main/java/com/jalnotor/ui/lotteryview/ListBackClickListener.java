/*
 * Finishes the list activity when the view it is attached to is clicked.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class ListBackClickListener implements View.OnClickListener {

	final LotteryListActivity activity;

    ListBackClickListener(LotteryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
