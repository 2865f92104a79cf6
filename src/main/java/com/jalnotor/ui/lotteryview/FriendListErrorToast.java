/*
 * Runnable that shows a toast on the menu's context saying that fetching the friend list failed
 * and to try again.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class FriendListErrorToast implements Runnable {
    final QuickActionMenu menu;

    FriendListErrorToast(final QuickActionMenu quickActionMenu) {
        this.menu = quickActionMenu;
    }

    @Override
    public final void run() {
        UIHelper.showToast(this.menu.context, "获取好友列表失败，不要灰心换个姿势再来一次~");
    }
}
