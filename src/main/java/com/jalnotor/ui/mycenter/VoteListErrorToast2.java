/*
 * Shows the same generic error toast through the vote list activity's context when run, for
 * example after being posted to a handler from a background thread.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.util.LogUtils;

/**
 * Error display handler
 */
final class VoteListErrorToast2 implements Runnable {
    final MyVoteListActivity activity;

    VoteListErrorToast2(MyVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LogUtils.showToast(this.activity.context, "出错啦...");
    }
}
