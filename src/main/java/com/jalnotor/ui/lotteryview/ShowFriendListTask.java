/*
 * Loads friends or followers, chosen by the stored at option. It then adds the lottery's
 * quick-config reposters to the static QuickActionMenu.cachedFriends and sends message 17 to the
 * menu handler only after both steps have run.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.prefs.PrefStore;

final class ShowFriendListTask implements Runnable {
    final QuickActionMenu menu;

    ShowFriendListTask(final QuickActionMenu quickActionMenu) {
        this.menu = quickActionMenu;
    }

    @Override
    public final void run() {
        final Message obtainMessage = this.menu.handler.obtainMessage(17);
        // Only the value "at_friends" selects loadFriends; any other value, including null,
        // loads the followers.
        if ("at_friends".equals(PrefStore.getMyAtOption(this.menu.context))) {
            QuickActionMenu.loadFriends(this.menu);
        } else {
            QuickActionMenu.loadFollowers(this.menu);
        }
        QuickActionMenu.cachedFriends.addAll(this.menu.lotteryInfo.quickConfig.reposters);
        obtainMessage.sendToTarget();
    }
}
