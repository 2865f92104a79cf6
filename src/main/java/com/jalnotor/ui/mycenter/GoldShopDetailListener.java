/*
 * Click handler that starts GoldDetailActivity from the shop. It builds the Intent from the shop
 * activity's context field and does not wait for a result.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

final class GoldShopDetailListener implements View.OnClickListener {

    final GoldShopActivity activity;

    GoldShopDetailListener(GoldShopActivity goldshopactivity) {
        this.activity = goldshopactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, GoldDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
