/*
 * Shows a generic error toast using the vote list activity's context. As a Runnable, it can be
 * posted to a handler so the toast runs on that handler's thread.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.util.LogUtils;

/**
 * Error display handler
 */
final class VoteListErrorToast1 implements Runnable {
    final MyVoteListActivity activity;

    VoteListErrorToast1(MyVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LogUtils.showToast(this.activity.context, "出错啦...");
    }
}
