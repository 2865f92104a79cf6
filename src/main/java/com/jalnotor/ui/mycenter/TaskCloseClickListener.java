/*
 * Finishes the task activity when the attached view is clicked, whichever view that is.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/**
 * Close button click handler
 */
final class TaskCloseClickListener implements View.OnClickListener {
    final MyTaskActivity activity;

    TaskCloseClickListener(MyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
