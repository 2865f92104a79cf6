/*
 * Judges a finished spin from the three wheels' current items and then re-enables spinning.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.ui.lotteryview.dialog.Dialogs;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;

final class WheelResultRunnable implements Runnable {
    final OfficialLotteryWheelActivity owner;
    private final PreLoadItem result;

    WheelResultRunnable(OfficialLotteryWheelActivity activity, PreLoadItem preLoadItem) {
        owner = activity;
        result = preLoadItem;
    }

    @Override
    public final void run() {
        int leftIndex = owner.leftWheel.getCurrentItem();
        int middleIndex = owner.middleWheel.getCurrentItem();
        int rightIndex = owner.rightWheel.getCurrentItem();
        // For example, 3,3,3 awards the prize, 3,5,3 shows the consolation dialog, and 1,2,3 shows
        // nothing.
        if (leftIndex == middleIndex && middleIndex == rightIndex) {
            owner.onPrizeResult(result);
        } else if (leftIndex == middleIndex || middleIndex == rightIndex || leftIndex == rightIndex) {
            Dialogs.showConsolation(owner);
        }
        // The reset and re-enable happen for every outcome, including no match.
        OfficialLotteryWheelActivity.resetSpinning(owner);
        owner.spinButton.setEnabled(true);
    }
}
