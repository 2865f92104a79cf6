/*
 * Runnable that uses LogUtils to toast, on the menu's context, that the points calculation failed.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.LogUtils;

final class PointsCalcFailToast implements Runnable {
    final QuickActionMenu menu;

    PointsCalcFailToast(final QuickActionMenu quickActionMenu) {
        this.menu = quickActionMenu;
    }

    @Override
    public final void run() {
        LogUtils.showToast(this.menu.context, "积分计算失败...");
    }
}
