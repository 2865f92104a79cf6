/*
 * Dispatches lottery analysis messages on the Looper thread that was current when the handler was
 * built. It maps codes 1, 2, 3, 17 and 18 to activity calls, and ignores any other code.
 */
package com.jalnotor.ui.lotterytools;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class LotteryAnalysisHandler extends Handler {
    final LotteryAnalysisActivity activity;

    LotteryAnalysisHandler(LotteryAnalysisActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void handleMessage(Message msg) {
        switch (msg.what) {
			case 1:
				// arg1 is passed straight through to showWaiting.
				LotteryAnalysisActivity.showWaiting(this.activity, msg.arg1);
				break;
			case 2:
				this.activity.dismissWaiting();
				break;
			case 3:
				// Countdown tick: show the remaining value and schedule the next one
				TextView countView = (TextView) msg.obj;
				// The value is already one less than the task's starting value, because
				// LotteryAnalysisCountdownTask decrements it before sending.
				int countdown = msg.arg1;
				countView.setText(new StringBuilder(String.valueOf(countdown)).toString());
				this.activity.startCountdown(countView, countdown);
				break;
			case 17:
				LotteryAnalysisActivity.showResult(this.activity);
				break;
			case 18:
				// arg1 is passed to showError as-is.
				LotteryAnalysisActivity.showError(this.activity, msg.arg1);
				break;
        }
    }
}
