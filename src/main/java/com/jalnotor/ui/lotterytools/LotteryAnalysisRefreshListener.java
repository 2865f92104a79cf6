/*
 * Click handler that posts message 2 to the analysis handler, which only calls dismissWaiting; it
 * starts no reload of its own.
 */
package com.jalnotor.ui.lotterytools;

import android.view.View;

final class LotteryAnalysisRefreshListener implements View.OnClickListener {
    final LotteryAnalysisActivity activity;

    LotteryAnalysisRefreshListener(LotteryAnalysisActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void onClick(View v) {
        this.activity.resultHandler.obtainMessage(2).sendToTarget();
    }
}
