/*
 * Runnable that calls LotteryAnalysisActivity.loadAnalysis again. Any exception is caught and
 * logged by message only, so it never reaches the thread that runs this task.
 */
package com.jalnotor.ui.lotterytools;

import com.jalnotor.common.util.LogUtils;

final class LotteryAnalysisRetryTask implements Runnable {
    final LotteryAnalysisActivity activity;

    LotteryAnalysisRetryTask(LotteryAnalysisActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void run() {
        try {
            LotteryAnalysisActivity.loadAnalysis(this.activity);
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
        }
    }
}
