/*
 * Runnable that shows a toast on the task host's context saying the draw failed and to check the
 * network.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class LotteryFailToast implements Runnable {
    final FollowAndRepostTask owner;

    LotteryFailToast(final FollowAndRepostTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        UIHelper.showToast(this.owner.host.context, "抽奖失败， 请检查网络>.<");
    }
}
