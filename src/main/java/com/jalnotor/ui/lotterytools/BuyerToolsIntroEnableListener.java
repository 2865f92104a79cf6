/*
 * Click handler that turns on buyer tools by saving usrconf_use_buyer_tools as on, then closes the
 * intro activity.
 */
package com.jalnotor.ui.lotterytools;

import android.view.View;

import com.jalnotor.common.prefs.DatabaseStore;

final class BuyerToolsIntroEnableListener implements View.OnClickListener {
    final BuyerToolsIntroActivity activity;

    BuyerToolsIntroEnableListener(BuyerToolsIntroActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void onClick(View v) {
        // The setting is written before finish, so it is stored even though the screen closes
        // right after.
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_use_buyer_tools", "on", this.activity.context);
        this.activity.finish();
    }
}
