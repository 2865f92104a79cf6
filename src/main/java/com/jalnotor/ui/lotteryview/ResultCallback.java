/*
 * Single-method callback that hands a result of any type to its listener.
 */
package com.jalnotor.ui.lotteryview;

public interface ResultCallback {
    void onResult(Object result);
}
