/*
 * Runnable posted after the shop info update succeeds; it shows a fixed toast on the activity's
 * context.
 */
package com.jalnotor.ui.lotterytools;

import com.jalnotor.common.util.UIHelper;

final class ShopInfoSaveSuccessTask implements Runnable {
    final ShopInfoSaveTask saveTask;

    ShopInfoSaveSuccessTask(ShopInfoSaveTask t) {
        super();
        this.saveTask = t;
    }

    @Override 
    public final void run() {
        UIHelper.showToast(this.saveTask.activity.context, "更新成功");
    }
}
