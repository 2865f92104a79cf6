/*
 * Runnable that toasts a finished draw on the host's context. A positive points value adds the
 * total in float format, so 5f prints as 5.0; zero or less shows only the congratulation.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class LotteryResultToast implements Runnable {
    final FollowAndRepostTask owner;

    private final float       points;

    LotteryResultToast(final FollowAndRepostTask task, final float points2) {
        this.owner = task;
        this.points = points2;
    }

    @Override
    public final void run() {
        if (this.points > 0.0f) {
            UIHelper.showToast(this.owner.host.context, "恭喜！抽奖完成，累计" + this.points + "积分");
        } else {
            UIHelper.showToast(this.owner.host.context, "恭喜！抽奖完成，");
        }
    }
}
