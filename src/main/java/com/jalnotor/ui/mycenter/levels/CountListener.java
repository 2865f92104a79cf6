/*
 * Callback that reports a counted change; GoldManager batches syncs on it.
 */
package com.jalnotor.ui.mycenter.levels;

public interface CountListener {

    // methods
    void onCountAdded(int count);
}
