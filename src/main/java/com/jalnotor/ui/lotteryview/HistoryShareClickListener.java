package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.ShareHelper;

/**
 * Shares a screenshot of the sent-lotteries screen with the default lottery text.
 */
final class HistoryShareClickListener implements View.OnClickListener {

	final LotteryHistoryActivity activity;

	HistoryShareClickListener(LotteryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String imagePath = CommonUtils.captureViewToFile(activity.getWindow().getDecorView());
		ShareHelper.shareImageWithDefaultText(activity, imagePath);
	}
}
