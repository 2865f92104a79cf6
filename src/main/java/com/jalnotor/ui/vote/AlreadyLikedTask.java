/*
 * Runnable posted to the adapter's main-thread handler; it shows a toast when the user taps the
 * like area of a comment already liked.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.util.UIHelper;

final class AlreadyLikedTask implements Runnable {
    private final LikeClickListener click;

    AlreadyLikedTask(LikeClickListener click) {
        this.click = click;
    }

    @Override
    public final void run() {
        UIHelper.showToast(click.adapter.activity, "已经赞过啦");
    }

}
