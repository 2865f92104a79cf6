/*
 * Runnable showing a fixed no-detail toast, posted by LoadDetailTask when the request is not
 * successful.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class NoDetailToastTask implements Runnable {
    final LoadDetailTask task;

    NoDetailToastTask(LoadDetailTask task) {
        this.task = task;
    }

    public final void run() {
        UIHelper.showToast(task.activity.context, "没有详情信息");
    }
}
