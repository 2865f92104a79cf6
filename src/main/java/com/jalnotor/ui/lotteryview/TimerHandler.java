/*
 * On message 1, writes arg1 as decimal text into the owning activity's timerText, so 42 becomes
 * "42"; other codes are ignored.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
    final OfficialLotteryTimerActivity owner;

    TimerHandler(OfficialLotteryTimerActivity activity) {
        owner = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.timerText.setText(String.valueOf(message.arg1));
                break;
            default:
                break;
        }
    }
}
