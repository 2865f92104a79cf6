/*
 * Runnable posted from LoadDetailTask's finally block that hides the waiting indicator on the
 * activity's context.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class HideLoadingTask implements Runnable {
	final LoadDetailTask task;

    HideLoadingTask(LoadDetailTask task) {
        this.task = task;
    }
	
    public final void run() {
        UIHelper.hideWaiting(task.activity.context);
    }
}
