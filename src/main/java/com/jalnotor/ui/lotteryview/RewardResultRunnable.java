/*
 * Shows a draw-complete toast and adds the accumulated points only when they are positive.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

/** 抽奖完成后提示累计积分 */
final class RewardResultRunnable implements Runnable {
    final WeiboShareTask host;
    private final float points;

    RewardResultRunnable(WeiboShareTask host, float points) {
        this.host = host;
        this.points = points;
    }

    public final void run() {
        // 12.5f prints as 12.5 in the text; 0 or below drops the amount entirely.
        if (points > 0.0f) {
            UIHelper.showToast(host.menu.context, "恭喜！抽奖完成，累计" + points + "积分");
        } else {
            UIHelper.showToast(host.menu.context, "恭喜！抽奖完成，");
        }
    }
}
