/*
 * Runnable posted after the shop info update request comes back unsuccessful; it shows a fixed
 * toast.
 */
package com.jalnotor.ui.lotterytools;

import com.jalnotor.common.util.UIHelper;

final class ShopInfoSaveFailedTask implements Runnable {
    final ShopInfoSaveTask saveTask;

    ShopInfoSaveFailedTask(ShopInfoSaveTask t) {
        super();
        this.saveTask = t;
    }

    @Override 
    public final void run() {
        UIHelper.showToast(this.saveTask.activity.context, "更新失败，请稍后再试");
    }
}
