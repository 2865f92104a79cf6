/*
 * Reacts only to the night_mode_change broadcast, calling MainActivity.noOp and then refreshTabs
 * on the stored activity. Broadcasts with any other action are ignored.
 */
package com.jalnotor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NightModeReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;

    NightModeReceiver(MainActivity mainActivity1) {
        this.mainActivity = mainActivity1;
    }

    public final void onReceive(Context context, Intent intent) {
        if ("night_mode_change".equals(intent.getAction())) {
            MainActivity.noOp();
            this.mainActivity.refreshTabs();
        }
    }
}
