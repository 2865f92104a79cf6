/*
 * Click handler that closes the buyer tools intro screen by finishing its activity and writes no
 * settings.
 */
package com.jalnotor.ui.lotterytools;

import android.view.View;

final class BuyerToolsIntroCloseListener implements View.OnClickListener {
    final BuyerToolsIntroActivity activity;

    BuyerToolsIntroCloseListener(BuyerToolsIntroActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void onClick(View v) {
        this.activity.finish();
    }
}
