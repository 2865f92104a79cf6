/*
 * Finishes the vote list activity when the attached view is clicked, whichever view fired the
 * event.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/**
 * Close button click handler
 */
final class VoteListCloseClickListener implements View.OnClickListener {
    final MyVoteListActivity activity;

    VoteListCloseClickListener(final MyVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
