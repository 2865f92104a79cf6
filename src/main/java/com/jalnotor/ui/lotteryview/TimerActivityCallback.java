/*
 * When the countdown ends, hides the timer container and has the record adapter show winners and
 * resume refreshing, in that order.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class TimerActivityCallback implements OnCountdownFinishListener {
    final OfficialLotteryTimerActivity owner;

    TimerActivityCallback(OfficialLotteryTimerActivity activity) {
        owner = activity;
    }

    @Override
    public final void onFinish() {
        owner.timerContainer.setVisibility(View.GONE);
        owner.recordAdapter.showWinners(true);
        owner.recordAdapter.resumeRefresh();
    }
}
