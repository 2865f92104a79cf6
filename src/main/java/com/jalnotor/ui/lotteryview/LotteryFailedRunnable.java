/*
 * Shows a short toast, not an alert, about a failed draw, using the host task's menu context.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

/** 抽奖失败提示 */
final class LotteryFailedRunnable implements Runnable {
    final WeiboShareTask host;

    LotteryFailedRunnable(WeiboShareTask host) {
        this.host = host;
    }

    public final void run() {
        UIHelper.showToast(host.menu.context, "抽奖失败， 请检查网络>.<");
    }
}
