/*
 * Click handler that finishes the GoldShopActivity it holds, which closes the shop screen.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class GoldShopCloseListener implements View.OnClickListener {
    final GoldShopActivity activity;

    GoldShopCloseListener(GoldShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
