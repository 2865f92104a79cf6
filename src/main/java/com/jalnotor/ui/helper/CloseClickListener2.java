package com.jalnotor.ui.helper;

import android.view.View;

/**
 * Closes the FullSizeImageShowActivity when its close button is tapped.
 */
final class CloseClickListener2 implements View.OnClickListener {
    final FullSizeImageShowActivity activity;

    CloseClickListener2(FullSizeImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
