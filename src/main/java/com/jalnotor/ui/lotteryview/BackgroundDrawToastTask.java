/*
 * Runnable that, when run, shows a fixed toast message on the quick-action menu's context.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class BackgroundDrawToastTask implements Runnable {
    final OfficialLotteryQuickActionMenu menu;

    BackgroundDrawToastTask(OfficialLotteryQuickActionMenu menu) {
        this.menu = menu;
    }
	
    public final void run() {
        UIHelper.showToast(menu.context, "后台抽奖中...");
    }
}
