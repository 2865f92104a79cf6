/*
 * Back button of the vote list screen; it finishes VoteActivity.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class VoteBackListener implements View.OnClickListener {
    final VoteActivity activity;

    VoteBackListener(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
