package com.jalnotor.ui.helper.showimage;

/**
 * Told how much of a stream has been read, as a fraction from 0 to 1.
 */
public interface ProgressListener
{
    void onProgress(float progress);
}
