/*
 * Runnable posted to the shop info handler when fetching shop info throws; it shows a fixed toast
 * on the activity's context.
 */
package com.jalnotor.ui.lotterytools;

import com.jalnotor.common.util.UIHelper;

final class ShopInfoLoadNetworkErrorTask implements Runnable {
    final ShopInfoLoadTask loadTask;

    ShopInfoLoadNetworkErrorTask(ShopInfoLoadTask t) {
        super();
        this.loadTask = t;
    }

    @Override 
    public final void run() {
        UIHelper.showToast(this.loadTask.activity.context, "获取店铺信息失败，请检查网络");
    }
}
