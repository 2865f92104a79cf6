/*
 * Click handler whose only action is calling MyCenterShopInfoActivity.submitShopInfo with its
 * activity.
 */
package com.jalnotor.ui.lotterytools;

import android.view.View;

final class MyCenterShopInfoLoadListener implements View.OnClickListener {
    final MyCenterShopInfoActivity activity;

    MyCenterShopInfoLoadListener(MyCenterShopInfoActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void onClick(View v) {
        MyCenterShopInfoActivity.submitShopInfo(this.activity);
    }
}
