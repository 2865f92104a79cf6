/*
 * Shows a points-calculation failure toast through LogUtils in the owning menu's context when run.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.LogUtils;

/** 积分计算失败提示 */
final class PointCalcFailedRunnable implements Runnable {
    final OfficialLotteryQuickActionMenu owner;

    PointCalcFailedRunnable(OfficialLotteryQuickActionMenu menu) {
        owner = menu;
    }

    @Override
    public final void run() {
        LogUtils.showToast(owner.context, "积分计算失败...");
    }
}
