/*
 * Click handler that closes the given activity; WeiboLotteryActivity.onCreate attaches it to the
 * title bar's back button.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.view.View;

final class WeiboFinishClickListener implements View.OnClickListener {
	final WeiboLotteryActivity activity;

	WeiboFinishClickListener(WeiboLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
