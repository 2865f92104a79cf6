/*
 * Join button handler. A logged-in user gets the quick action menu bound to the activity's
 * lotteryData; otherwise the activity's login prompt is shown.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.login.LoginUtils;

final class LotteryJoinClickListener implements View.OnClickListener {
	final LotteryShowActivity activity;
	LotteryJoinClickListener(LotteryShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (LoginUtils.isLoggedIn(activity.context)) {
			activity.quickActionMenu.bind(activity.lotteryData);
		} else {
			activity.loginState.show();
		}
	}
}
