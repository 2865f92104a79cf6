/*
 * Callback that reports either completion, with an untyped result and show name, or cancellation.
 */
package com.jalnotor.ui.lotteryview;

public interface LotteryCallback {
    public void onComplete(Object result, Object showName);

    public void onCancel();
}
