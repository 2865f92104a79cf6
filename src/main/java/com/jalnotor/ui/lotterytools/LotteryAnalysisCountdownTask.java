/*
 * One tick of a countdown: the task waits a second, then sends the TextView and the decremented
 * count to the activity's resultHandler as message 3.
 */
package com.jalnotor.ui.lotterytools;

import android.os.Message;
import android.widget.TextView;

import com.jalnotor.common.util.LogUtils;

final class LotteryAnalysisCountdownTask implements Runnable {
    final LotteryAnalysisActivity activity;
    private final TextView countView;
    private final int remaining;

    LotteryAnalysisCountdownTask(LotteryAnalysisActivity a, TextView v, int r) {
        super();
        this.activity = a;
        this.countView = v;
        this.remaining = r;
    }

    @Override 
    public final void run() {
        try {
            // This blocks the calling thread for the full second, so the task has to run off the
            // UI thread.
            Thread.sleep(1000);
            Message msg = this.activity.resultHandler.obtainMessage(3);
            msg.obj = this.countView;
            // For example, a task built with 5 sends 4, which the handler shows and passes to
            // startCountdown.
            msg.arg1 = this.remaining - 1;
            msg.sendToTarget();
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
        }
    }
}
