package com.jalnotor.ui.helper;

/**
 * Told that the data behind a list changed (for example a vote was applied), so it redraws.
 */
public interface ChangeCallback {

    void notifyAdapterChanged();
}
