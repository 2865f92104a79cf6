/*
 * Runnable that shows the same friend-list failure toast as FriendListErrorToast, on the menu's
 * context.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class FriendListRetryToast implements Runnable {
    final QuickActionMenu menu;

    FriendListRetryToast(final QuickActionMenu quickActionMenu) {
        this.menu = quickActionMenu;
    }

    @Override
    public final void run() {
        UIHelper.showToast(this.menu.context, "获取好友列表失败，不要灰心换个姿势再来一次~");
    }
}
