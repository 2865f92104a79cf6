/*
 * Measures the on-disk cache off the UI thread and reports its size in whole megabytes to the
 * settings activity's handler as message 0, which SettingsHandler reads as the cache size.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.util.SdCardCache;

/**
 * Background task to calculate cache size
 */
final class CacheSizeTask implements Runnable {
    final MySettingsActivity activity;

    CacheSizeTask(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long cacheBytes = SdCardCache.getInstance().getCacheSize();
        // Integer division truncates toward zero. For example, 5,767,168 bytes (5.5 MB) reports 5,
        // and any cache under 1 MB reports 0.
        int cacheMB = (int) (cacheBytes / (1024 * 1024));
        Message msg = activity.handler.obtainMessage(0);
        msg.obj = cacheMB;
        msg.sendToTarget();
    }
}
