/*
 * Click listener that only dismisses the popup window of the quick-action menu passed at
 * construction.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

/** 点击后关闭菜单 */
final class MenuDismissListener implements View.OnClickListener {
    final OfficialLotteryQuickActionMenu owner;

    MenuDismissListener(OfficialLotteryQuickActionMenu menu) {
        owner = menu;
    }

    @Override
    public final void onClick(View view) {
        owner.popupWindow.dismiss();
    }
}
