/*
 * Click handler that finishes the GoldDetailActivity it holds, which closes that screen.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class GoldDetailCloseListener implements View.OnClickListener {
    final GoldDetailActivity activity;

    GoldDetailCloseListener(GoldDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
