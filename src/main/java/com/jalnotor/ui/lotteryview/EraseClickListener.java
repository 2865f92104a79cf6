package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

final class EraseClickListener implements View.OnClickListener {
	final OfficialLotteryEraseActivity activity;

	EraseClickListener(OfficialLotteryEraseActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {      
		// Without a cached user, the tap only requests login. The card is neither reset nor
		// rewarded.
		if(!CommonUtils.hasCachedUser(activity.context)) {
			activity.loginHelper.show();
		}else {
			// A draw is allowed if the daily limit still permits it, or else if gold covers
			// goldNeeded. For example, 50 gold against 30 required passes.
			boolean flag = UserData.canDraw(activity.context,
					activity.lotteryData.lotteryId, activity.lotteryData.maxFreeTimesPerDay);
			if (!flag) {
				flag = GoldTaskManager.getInstance().getGoldValue(
						activity.context) >= activity.lotteryData.goldNeeded;
			}
			
			if (flag) {
				activity.rewardShown = false;
				activity.eraseView.initCanvas();
				activity.eraseView.invalidate();
				activity.eraseView.resultRequested = false;
			}
			// updateReward runs whether or not the card was reset.
			activity.updateReward();
		}
	}
}
