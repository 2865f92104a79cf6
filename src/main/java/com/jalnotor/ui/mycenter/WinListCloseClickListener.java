/*
 * Finishes the win list activity when the attached view is clicked; the view passed in is not
 * inspected.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/**
 * Close button click handler
 */
final class WinListCloseClickListener implements View.OnClickListener {
    final MyWinListActivity activity;

    WinListCloseClickListener(MyWinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
