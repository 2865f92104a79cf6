/*
 * Handles a tap on the icon. It rocks the icon directly, sends message 19 for the loading state,
 * and starts a GuessFetchTask, without vibrating or spinning the refresh button.
 */
package com.jalnotor.ui;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;

final class GuessRetryClickListener implements View.OnClickListener {
    final GuessLotteryView guessView;

    GuessRetryClickListener(GuessLotteryView guessView) {
        this.guessView = guessView;
    }

    public final void onClick(View view) {
        guessView.startRotateAnimation();
        guessView.handler.obtainMessage(19).sendToTarget();
        CommonUtils.executor.execute(new GuessFetchTask(guessView));
    }
}
