/*
 * When the user is logged in, shares the lottery with a screenshot; otherwise it shows the login
 * prompt.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
	
	final AbstractOffiLotteryActivity activity;
	
	ShareClickListener(AbstractOffiLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
        if (LoginUtils.isLoggedIn(activity.context)) {
            // 分享
        	String imagePath = CommonUtils.captureViewToFile(activity.getWindow().getDecorView());
            ShareHelper.getInstance().shareLotteryWithImage(activity.context, activity.lotteryData, imagePath);
        } else {
            activity.loginHelper.show();
        }
    }
}
