package com.jalnotor.ui.lotteryview;

import com.jalnotor.ui.lotteryview.wheel.widget.WheelScrollCallback;

final class WheelScrollListener implements WheelScrollCallback {
    final OfficialLotteryWheelActivity activity;

    WheelScrollListener(OfficialLotteryWheelActivity owner) {
        activity = owner;
    }

    @Override
    public final void onScrollStart() {
        // Stays true while the wheel scrolls, so the idle callback does not run the completion
        // check mid-scroll.
        activity.resultPending = true;
    }

    @Override
    public final void onScrollStop() {
        activity.resultPending = false;
        // The flag is cleared before the check, so onWheelIdle sees the wheel as stopped.
        OfficialLotteryWheelActivity.onWheelIdle();
    }
}
