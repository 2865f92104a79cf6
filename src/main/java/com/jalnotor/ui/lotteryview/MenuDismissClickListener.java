/*
 * Closes the owning quick-action menu's popup window on any click and does nothing else.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

/** 点击后关闭菜单 */
final class MenuDismissClickListener implements View.OnClickListener {
    final OfficialLotteryQuickActionMenu owner;

    MenuDismissClickListener(OfficialLotteryQuickActionMenu menu) {
        owner = menu;
    }

    @Override
    public final void onClick(View view) {
        owner.popupWindow.dismiss();
    }
}
