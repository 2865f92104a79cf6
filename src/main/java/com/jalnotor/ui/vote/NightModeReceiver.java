/*
 * Broadcast receiver held by VoteActivity that redraws its tabs when a "night_mode_change"
 * broadcast arrives; other actions are ignored.
 */
package com.jalnotor.ui.vote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NightModeReceiver extends BroadcastReceiver {
    final VoteActivity activity;

    NightModeReceiver(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the literal keeps a null action from throwing.
        if ("night_mode_change".equals(action)) {
            // 夜间模式状态变更: refreshTabs reads the mode again and redraws the tabs.
            activity.refreshTabs();
        }
    }
}
