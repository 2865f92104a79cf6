/*
 * Runnable that shows an alert titled "follow failed" on the task host's context, saying the
 * account state is abnormal and to retry later.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class FollowFailToast implements Runnable {
    final FollowAndRepostTask owner;

    FollowFailToast(final FollowAndRepostTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        UIHelper.showAlert(this.owner.host.context, "关注失败", "微博状态异常，请稍后再试");
    }
}
