/*
 * Loads every prize picture in order through loadBitmap while a loading indicator shows, then
 * hides it and sends message 1 to handler4.
 */
package com.jalnotor.ui.lotteryview;

import java.util.List;

import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;

final class WheelLoadRunnable implements Runnable {
    final OfficialLotteryWheelActivity owner;

    WheelLoadRunnable(OfficialLotteryWheelActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        UIHelper.showLoading(owner.context);
        for (LotteryItem2 item : (List<LotteryItem2>) owner.lotteryData.items) {
            OfficialLotteryWheelActivity.loadBitmap(owner, item.picUrl);
        }
        UIHelper.hideWaiting(owner.context);
        // Sent only after the loop finishes, so whatever handles message 1 runs after every item
        // was processed.
        owner.handler4.obtainMessage(1).sendToTarget();
    }
}
