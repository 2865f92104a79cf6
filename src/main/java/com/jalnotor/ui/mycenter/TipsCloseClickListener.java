/*
 * Finishes the prentice tips activity when the attached view is clicked; the view passed in is not
 * inspected.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/**
 * Click handler for tips activity close button
 */
final class TipsCloseClickListener implements View.OnClickListener {
    final MyPrenticeTipsActivity activity;

    TipsCloseClickListener(MyPrenticeTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
