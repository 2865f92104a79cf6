/*
 * When the countdown ends, starts the vibrate-and-rock guess, shows the loading state with message
 * 19, and runs a GuessFetchTask on the shared executor.
 */
package com.jalnotor.ui;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.CountdownListener;

final class GuessCountdownListener implements CountdownListener {
    final GuessLotteryView guessView;

    GuessCountdownListener(GuessLotteryView guessView) {
        this.guessView = guessView;
    }

    @Override
    public final void onCountdownEnd() {
        guessView.startGuessing();
        guessView.handler.obtainMessage(19).sendToTarget();
        CommonUtils.executor.execute(new GuessFetchTask(guessView));
    }
}
