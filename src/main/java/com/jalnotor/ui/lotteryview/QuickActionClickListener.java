package com.jalnotor.ui.lotteryview;

import android.view.View;

final class QuickActionClickListener implements View.OnClickListener {
    final QuickActionMenu menu;

    QuickActionClickListener(final QuickActionMenu quickActionMenu) {
        this.menu = quickActionMenu;
    }

    @Override
    public final void onClick(final View source) {
        // Opens the @ source dialog of the menu; the clicked view is not used.
        QuickActionMenu.showAtSourceDialog(this.menu);
    }
}
