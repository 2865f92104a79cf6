/*
 * Back button of the background editor; it finishes VoteBackgroundEditActivity without saving a
 * new choice.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class VoteBgBackListener implements View.OnClickListener {
    final VoteBackgroundEditActivity activity;

    VoteBgBackListener(VoteBackgroundEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
