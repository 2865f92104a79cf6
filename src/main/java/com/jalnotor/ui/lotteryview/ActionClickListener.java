/*
 * Click listener that, on any click, starts the refresh task of the activity held by the given
 * OfficialLotteryHandler.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final OfficialLotteryHandler owner;

    ActionClickListener(OfficialLotteryHandler handler) {
        owner = handler;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.startRefreshTask();
    }
}
