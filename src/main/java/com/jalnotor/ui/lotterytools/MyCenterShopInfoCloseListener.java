/*
 * Click handler that closes the shop info screen by finishing its activity, with nothing saved.
 */
package com.jalnotor.ui.lotterytools;

import android.view.View;

final class MyCenterShopInfoCloseListener implements View.OnClickListener {
    final MyCenterShopInfoActivity activity;

    MyCenterShopInfoCloseListener(MyCenterShopInfoActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void onClick(View v) {
        this.activity.finish();
    }
}
