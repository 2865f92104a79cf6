/*
 * Delayed job that hides the plus-one view once the like animation has played; LikeClickListener
 * posts it one second after the tap.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class HideLikeAnimTask implements Runnable {
    private final LikeClickListener click;
    private final VoteItemViews holder;

    HideLikeAnimTask(LikeClickListener click, VoteItemViews holder) {
        this.click = click;
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.countView.setVisibility(View.GONE);
    }
}
