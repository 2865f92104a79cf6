/*
 * Runnable showing the fixed no-detail toast, posted by LoadDetailTask when the request throws.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class NoDetailToastTask2 implements Runnable {
	final LoadDetailTask task;

    NoDetailToastTask2(LoadDetailTask task) {
        this.task = task;
    }
	
    public final void run() {
        UIHelper.showToast(task.activity.context, "没有详情信息");
    }
}
