/*
 * Posted by startGuessing with a 2000 ms delay. It stops the vibration and finishes the countdown,
 * both of which must exist by then.
 */
package com.jalnotor.ui;

final class GuessTimeoutRunnable implements Runnable {
    GuessTimeoutRunnable(GuessLotteryView guessView) {
        this.guessView = guessView;
    }

    final GuessLotteryView guessView;

    public final void run() {
        guessView.vibrator.cancel();
        guessView.countdown.finish();
    }
}
