/*
 * Broadcast receiver for GoldDetailActivity. It acts only on the night_mode_change action, first
 * calling the static refreshToolbar and then the held activity's refreshTabs. Any other action is
 * ignored.
 */
package com.jalnotor.ui.mycenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NightModeReceiver extends BroadcastReceiver {
    final GoldDetailActivity activity;

    private NightModeReceiver(GoldDetailActivity goldDetailActivity) {
        this.activity = goldDetailActivity;
    }

    /**
     * The byte parameter only selects this package-visible constructor and is never read.
     */
    NightModeReceiver(GoldDetailActivity goldDetailActivity, byte unused) {
        this(goldDetailActivity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("night_mode_change".equals(action)) {
            GoldDetailActivity.refreshToolbar();
            activity.refreshTabs();
        }
    }
}
