/*
 * Click handler that finishes the shop intro activity; its field named context holds that
 * activity.
 */
package com.jalnotor.ui.lotterytools;

import android.view.View;

final class ShopInfoIntroCloseListener implements View.OnClickListener {
    final ShopInfoIntroActivity context;

    ShopInfoIntroCloseListener(ShopInfoIntroActivity c) {
        super();
        this.context = c;
    }

    @Override 
    public final void onClick(View v) {
        this.context.finish();
    }
}
