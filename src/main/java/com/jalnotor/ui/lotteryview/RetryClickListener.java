/*
 * Click listener for a retry view that asks the handler's owning activity to start its refresh
 * task again.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final OfficialLotteryHandler owner;

	RetryClickListener(OfficialLotteryHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		owner.activity.startRefreshTask();
	}
}
