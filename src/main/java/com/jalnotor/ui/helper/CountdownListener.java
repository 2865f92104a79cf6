package com.jalnotor.ui.helper;

/**
 * Told when a CountdownTimer runs out.
 */
public interface CountdownListener {

    void onCountdownEnd();
}
