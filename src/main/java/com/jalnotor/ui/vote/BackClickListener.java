/*
 * Click listener that closes the vote detail screen by finishing the VoteShowActivity it was built
 * with.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final VoteShowActivity activity;

    BackClickListener(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
