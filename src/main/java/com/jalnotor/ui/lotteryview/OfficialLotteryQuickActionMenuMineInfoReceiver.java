/*
 * Reacts to any broadcast it is registered for by calling the menu's static refreshRequestsButton;
 * the context, the intent and the held menu are not read.
 */
package com.jalnotor.ui.lotteryview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OfficialLotteryQuickActionMenuMineInfoReceiver extends BroadcastReceiver {
    final OfficialLotteryQuickActionMenu menu;

    public OfficialLotteryQuickActionMenuMineInfoReceiver(OfficialLotteryQuickActionMenu outerMenu) {
        super();
        this.menu = outerMenu;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OfficialLotteryQuickActionMenu.refreshRequestsButton();
    }
}
