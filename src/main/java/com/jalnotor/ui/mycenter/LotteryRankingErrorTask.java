/*
 * Shows a fixed toast on the ranking activity's context saying the achievement data could not be
 * parsed.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.util.UIHelper;

final class LotteryRankingErrorTask implements Runnable {
	final LotteryRankingActivity activity;

	LotteryRankingErrorTask(LotteryRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UIHelper.showToast(activity.context, "我的成就数据解析错误，请联系@示例官方账号 小编处理");
	}
}
