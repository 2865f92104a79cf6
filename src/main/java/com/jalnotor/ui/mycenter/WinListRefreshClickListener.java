/*
 * On click, asks the win list activity to reload its data using the PullDownActivity captured at
 * construction together with the activity's adapter field.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

import widget.pulldown.PullDownActivity;

/**
 * Refresh button click handler
 */
final class WinListRefreshClickListener implements View.OnClickListener {
    private final PullDownActivity pullDown;
    final MyWinListActivity activity;

    WinListRefreshClickListener(MyWinListActivity activity, PullDownActivity pullDown) {
        this.activity = activity;
        this.pullDown = pullDown;
    }

    @Override
    public final void onClick(View view) {
        // The adapter field is read when the click happens, so a replacement adapter set on the
        // activity is the one passed.
        activity.reload(pullDown, activity.adapter);
    }
}
