/*
 * Handles the participate button of the timed lottery. A user who is not logged in gets the login
 * helper; an existing entry shows the dialog; too little gold shows a toast; otherwise
 * refreshTask2 runs on the shared executor.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class TimerClickListener implements View.OnClickListener {
    final OfficialLotteryTimerActivity owner;

    TimerClickListener(OfficialLotteryTimerActivity activity) {
        owner = activity;
    }

    public final void onClick(View view) {
        if (LoginUtils.isLoggedIn(owner.context)) {
            if (owner.lotteryData.alreadyAct) {
                owner.dataBinder.showDialog();
            } else if (GoldTaskManager.getInstance().getGoldValue(owner.context) < owner.lotteryData.goldNeeded) {
                ToastHelper.showText(owner.context, "金币不足...");
                owner.progressView.setShown(true);
            } else {
                CommonUtils.executor.execute(owner.refreshTask2);
            }
        } else {
            owner.loginHelper.show();
        }
    }
}
