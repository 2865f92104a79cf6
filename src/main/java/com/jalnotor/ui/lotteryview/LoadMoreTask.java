/*
 * Fetches the next winners through the panel's loadWinners off the UI thread and sends the list as
 * what 3 to the panel's handler. Exceptions are only logged, so no message is sent then.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.util.LogUtils;

final class LoadMoreTask implements Runnable {
    final LoadMoreClickListener listener;

    LoadMoreTask(LoadMoreClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            Message message = listener.panel.handler.obtainMessage(3);
            message.obj = listener.panel.loadWinners();
            message.sendToTarget();
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
        }
    }
}
