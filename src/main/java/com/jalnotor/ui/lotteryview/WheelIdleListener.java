/*
 * Forwards a wheel-idle event to the activity's static onWheelIdle only while no result is
 * pending; otherwise the event is dropped.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.ui.lotteryview.wheel.widget.WheelIdleCallback;

final class WheelIdleListener implements WheelIdleCallback {
    final OfficialLotteryWheelActivity activity;

    WheelIdleListener(OfficialLotteryWheelActivity owner) {
        activity = owner;
    }

    @Override
    public final void onWheelIdle() {
        if (!activity.resultPending) {
            OfficialLotteryWheelActivity.onWheelIdle();
        }
    }
}
