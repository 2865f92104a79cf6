/*
 * Finishes the settings activity when the attached view is clicked; the view passed in is not
 * inspected.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/**
 * Click handler for settings close button
 */
final class SettingsCloseClickListener implements View.OnClickListener {
    final MySettingsActivity activity;

    SettingsCloseClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
