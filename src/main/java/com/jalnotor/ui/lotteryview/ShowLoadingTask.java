/*
 * Runnable posted by LoadDetailTask before its request; it hides any current waiting indicator,
 * then shows one with a fixed loading text.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class ShowLoadingTask implements Runnable {
    final LoadDetailTask task;

    ShowLoadingTask(LoadDetailTask task) {
        this.task = task;
    }

    public final void run() {
        UIHelper.hideWaiting(task.activity.context);
        UIHelper.showWaiting(task.activity.context, "加载中...");
    }
}
