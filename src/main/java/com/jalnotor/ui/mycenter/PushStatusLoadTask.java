/*
 * Clears the on-disk cache off the UI thread and sends whether it succeeded to the settings
 * activity's handler as message 3, where SettingsHandler shows a success or failure toast.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.util.SdCardCache;

/**
 * Clears the cache and reports the result to the handler
 */
final class PushStatusLoadTask implements Runnable {
    final MySettingsActivity activity;

    PushStatusLoadTask(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean cleared = SdCardCache.getInstance().clearCache();
        Message msg = activity.handler.obtainMessage(3);
        // The boolean is autoboxed here; the handler unboxes it again.
        msg.obj = cleared;
        msg.sendToTarget();
    }
}
