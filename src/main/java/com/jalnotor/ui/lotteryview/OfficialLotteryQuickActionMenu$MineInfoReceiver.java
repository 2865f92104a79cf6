package com.jalnotor.ui.lotteryview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OfficialLotteryQuickActionMenu$MineInfoReceiver extends BroadcastReceiver {
    final OfficialLotteryQuickActionMenu menu;

    public OfficialLotteryQuickActionMenu$MineInfoReceiver(OfficialLotteryQuickActionMenu outerMenu) {
        super();
        this.menu = outerMenu;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OfficialLotteryQuickActionMenu.refreshRequestsButton();
    }
}
