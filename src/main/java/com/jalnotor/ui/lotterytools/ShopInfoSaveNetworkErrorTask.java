/*
 * Runnable posted when the shop info update request throws; it shows a fixed toast on the
 * activity's context.
 */
package com.jalnotor.ui.lotterytools;

import com.jalnotor.common.util.UIHelper;

final class ShopInfoSaveNetworkErrorTask implements Runnable {
    final ShopInfoSaveTask saveTask;

    ShopInfoSaveNetworkErrorTask(ShopInfoSaveTask t) {
        super();
        this.saveTask = t;
    }

    @Override 
    public final void run() {
        UIHelper.showToast(this.saveTask.activity.context, "更新失败，请检查网络");
    }
}
