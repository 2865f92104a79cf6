/*
 * Handles the refresh button. Message 17 spins the button and rocks the icon, then 19 shows the
 * loading state, then a GuessFetchTask runs on the shared executor; the handler processes 17
 * before 19.
 */
package com.jalnotor.ui;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;

final class GuessRefreshClickListener implements View.OnClickListener {

    final GuessLotteryView guessView;

    GuessRefreshClickListener(GuessLotteryView guessView) {
        this.guessView = guessView;
    }

    public final void onClick(View view) {
        guessView.handler.obtainMessage(17).sendToTarget();
        guessView.handler.obtainMessage(19).sendToTarget();
        CommonUtils.executor.execute(new GuessFetchTask(guessView));
    }
}
